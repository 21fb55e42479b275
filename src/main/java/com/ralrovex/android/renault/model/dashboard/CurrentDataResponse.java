package com.ralrovex.android.renault.model.dashboard;

import com.ralrovex.android.renault.model.common.DateTime;

/**
 * Every field stays null until set, so each getter can return null. DateTime values are kept by
 * reference and are mutable, so a caller that changes one also changes this response.
 */
public class CurrentDataResponse {
	protected StateOfCharge stateOfCharge;
	/**
	 * Holds a ChargingSession even though the name ends in Type.
	 */
	protected ChargingSession lastChargeInfoType;
	protected DateTime manualUpdateOkayTime;
	protected DateTime nextSocUpdateTime;
	protected DateTime serverTime;
	/**
	 * Holds a NextChargeState with its own nextScheduledChargeTime, separate from the one in
	 * StateOfCharge.
	 */
	protected NextChargeState stateOfNextChargeType;
	/**
	 * Holds HvacTimerInfo; both of its times may be null.
	 */
	protected HvacTimerInfo climateControlType;
	/**
	 * Its RequestResult is -1 when built without a value.
	 */
	protected ChargeStateMonitor lastChargeStateMonitor;

	/**
	 * Gets the value of the stateOfCharge property.
	 * 
	 */
	public StateOfCharge getStateOfCharge() {
		return stateOfCharge;
	}

	/**
	 * Sets the value of the stateOfCharge property.
	 * 
	 */
	public void setStateOfCharge(StateOfCharge stateOfCharge) {
		this.stateOfCharge = stateOfCharge;
	}

	/**
	 * Gets the value of the lastChargeInfoType property.
	 * 
	 */
	public ChargingSession getLastChargeInfoType() {
		return lastChargeInfoType;
	}

	/**
	 * Sets the value of the lastChargeInfoType property.
	 * 
	 */
	public void setLastChargeInfoType(ChargingSession value) {
		this.lastChargeInfoType = value;
	}

	/**
	 * Gets the value of the manualUpdateOkayTime property.
	 * 
	 */
	public DateTime getManualUpdateOkayTime() {
		return manualUpdateOkayTime;
	}

	/**
	 * Sets the value of the manualUpdateOkayTime property.
	 * 
	 */
	public void setManualUpdateOkayTime(DateTime manualUpdateOkayTime) {
		this.manualUpdateOkayTime = manualUpdateOkayTime;
	}

	/**
	 * Gets the value of the nextSocUpdateTime property.
	 * 
	 */
	public DateTime getNextSocUpdateTime() {
		return nextSocUpdateTime;
	}

	/**
	 * Sets the value of the nextSocUpdateTime property.
	 * 
	 */
	public void setNextSocUpdateTime(DateTime value) {
		this.nextSocUpdateTime = value;
	}

	/**
	 * Gets the value of the serverTime property.
	 * 
	 */
	public DateTime getServerTime() {
		return serverTime;
	}

	/**
	 * Sets the value of the serverTime property.
	 * 
	 */
	public void setServerTime(DateTime value) {
		this.serverTime = value;
	}

	/**
	 * Gets the value of the stateOfNextCharge property.
	 * 
	 */
	public NextChargeState getStateOfNextChargeType() {
		return stateOfNextChargeType;
	}

	/**
	 * Sets the value of the stateOfNextCharge property.
	 * 
	 */
	public void setStateOfNextChargeType(NextChargeState value) {
		this.stateOfNextChargeType = value;
	}

	public HvacTimerInfo getClimateControlType() {
		return climateControlType;
	}

	public void setClimateControlType(HvacTimerInfo climateControlType) {
		this.climateControlType = climateControlType;
	}

	/**
	 * Gets the value of the lastChargeStateMonitor property.
	 * 
	 */
	public ChargeStateMonitor getLastChargeStateMonitor() {
		return lastChargeStateMonitor;
	}

	/**
	 * Sets the value of the lastChargeStateMonitor property.
	 * 
	 */
	public void setLastChargeStateMonitor(ChargeStateMonitor value) {
		this.lastChargeStateMonitor = value;
	}
}
