package com.ralrovex.android.renault.model.dashboard;

import com.ralrovex.android.renault.model.common.DateTime;

/**
 * Times and chargingError stay null until set.
 */
public class ChargingSession {
	protected DateTime startTime;
	protected DateTime endTime;
	/**
	 * -1 marks a missing value, which differs from a real reading of 0 percent.
	 */
	protected int batteryRemainingPercent = -1;
	protected ChargingError chargingError;

	/**
	 * Gets the value of the startTime property.
	 * 
	 */
	public DateTime getStartTime() {
		return startTime;
	}

	/**
	 * Sets the value of the startTime property.
	 * 
	 */
	public void setStartTime(DateTime startTime) {
		this.startTime = startTime;
	}

	/**
	 * Gets the value of the endTime property.
	 * 
	 */
	public DateTime getEndTime() {
		return endTime;
	}

	/**
	 * Sets the value of the endTime property.
	 * 
	 */
	public void setEndTime(DateTime endTime) {
		this.endTime = endTime;
	}

	/**
	 * Gets the value of the batteryRemainingPercent property.
	 * value is -1 if this field is NULL
	 */
	public int getBatteryRemainingPercent() {
		return batteryRemainingPercent;
	}

	/**
	 * Sets the value of the batteryRemainingPercent property.
	 */
	public void setBatteryRemainingPercent(int batteryRemainingPercent) {
		this.batteryRemainingPercent = batteryRemainingPercent;
	}

	/**
	 * Gets the value of the chargingError property.
	 */
	public ChargingError getChargingError() {
		return chargingError;
	}

	/**
	 * Sets the value of the chargingError property.
	 */
	public void setChargingError(ChargingError chargingError) {
		this.chargingError = chargingError;
	}
}
