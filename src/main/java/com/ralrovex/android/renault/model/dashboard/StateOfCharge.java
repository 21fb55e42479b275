package com.ralrovex.android.renault.model.dashboard;

import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.common.PluginStateType;

/**
 * Object fields stay null until set, and lowChargeAlert defaults to false. DateTime values are
 * kept by reference.
 */
public class StateOfCharge {

	protected OperationResultType operationResultType;
	protected DateTime operationDateAndTime;
	protected BatteryStatus batteryStatus;
	protected boolean lowChargeAlert;
	protected PluginStateType pluginState;
	protected DateTime chargeCompleteTime;
	/**
	 * Separate from NextChargeState.nextScheduledChargeTime, and nothing here keeps the two in
	 * step.
	 */
	protected DateTime nextScheduledChargeTime;
	/**
	 * Null until set; INVALID is a real value and is not the same as unset.
	 */
	protected BatteryChargingSpotType batteryChargingSpot;

	/**
	 * Gets the value of the operationResultType property.
	 * 
	 * @return possible object is {@link OperationResultType }
	 * 
	 */
	public OperationResultType getOperationResultType() {
		return operationResultType;
	}

	/**
	 * Sets the value of the operationResultType property.
	 * 
	 */
	public void setOperationResultType(OperationResultType value) {
		this.operationResultType = value;
	}

	/**
	 * Gets the value of the operationDateAndTime property.
	 * 
	 */
	public DateTime getOperationDateAndTime() {
		return operationDateAndTime;
	}

	/**
	 * Sets the value of the operationDateAndTime property.
	 * 
	 */
	public void setOperationDateAndTime(DateTime value) {
		this.operationDateAndTime = value;
	}

	/**
	 * Gets the value of the batteryStatus property.
	 * 
	 */
	public BatteryStatus getBatteryStatus() {
		return batteryStatus;
	}

	/**
	 * Sets the value of the batteryStatus property.
	 * 
	 */
	public void setBatteryStatus(BatteryStatus value) {
		this.batteryStatus = value;
	}

	/**
	 * Gets the value of the lowChargeAlert property.
	 * 
	 */
	public boolean isLowChargeAlert() {
		return lowChargeAlert;
	}

	/**
	 * Sets the value of the lowChargeAlert property.
	 * 
	 */
	public void setLowChargeAlert(boolean value) {
		this.lowChargeAlert = value;
	}

	/**
	 * Gets the value of the pluginState property.
	 * 
	 * @return possible object is {@link PluginStateType }
	 * 
	 */
	public PluginStateType getPluginState() {
		return pluginState;
	}

	/**
	 * Sets the value of the pluginState property.
	 * 
	 */
	public void setPluginState(PluginStateType value) {
		this.pluginState = value;
	}

	/**
	 * Gets the value of the chargeCompleteTime property.
	 * 
	 */
	public DateTime getChargeCompleteTime() {
		return chargeCompleteTime;
	}

	/**
	 * Sets the value of the chargeCompleteTime property.
	 * 
	 */
	public void setChargeCompleteTime(DateTime value) {
		this.chargeCompleteTime = value;
	}

	/**
	 * Gets the value of the nextScheduledChargeTime property.
	 * 
	 */
	public DateTime getNextScheduledChargeTime() {
		return nextScheduledChargeTime;
	}

	/**
	 * Sets the value of the nextScheduledChargeTime property.
	 * 
	 */
	public void setNextScheduledChargeTime(DateTime value) {
		this.nextScheduledChargeTime = value;
	}

	/**
	 * Gets the value of the batteryChargingSpot property.
	 * 
	 * @return possible object is {@link BatteryChargingSpotType }
	 * 
	 */
	public BatteryChargingSpotType getBatteryChargingSpot() {
		return batteryChargingSpot;
	}

	/**
	 * Sets the value of the batteryChargingSpot property.
	 * 
	 */
	public void setBatteryChargingSpot(BatteryChargingSpotType value) {
		this.batteryChargingSpot = value;
	}

}
