package com.ralrovex.android.renault.model.dashboard;

import java.math.BigDecimal;

/**
 * Both percent fields default to 0 when never set, so an unset value reads the same as a real 0
 * percent. cruisingRange stays null until set.
 */
public class BatteryStatus {

	protected int batteryCapacityPercent;
	protected int batteryRemainingPercent;
	protected BigDecimal cruisingRange;

	/**
	 * Gets the value of the batteryCapacityPercent property.
	 * 
	 */
	public int getBatteryCapacityPercent() {
		return batteryCapacityPercent;
	}

	/**
	 * Sets the value of the batteryCapacityPercent property.
	 * 
	 */
	public void setBatteryCapacityPercent(int value) {
		this.batteryCapacityPercent = value;
	}

	/**
	 * Gets the value of the batteryRemainingPercent property.
	 * 
	 */
	public int getBatteryRemainingPercent() {
		return batteryRemainingPercent;
	}

	/**
	 * Sets the value of the batteryRemainingPercent property.
	 * 
	 */
	public void setBatteryRemainingPercent(int value) {
		this.batteryRemainingPercent = value;
	}

	/**
	 * Gets the value of the cruisingRange property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getCruisingRange() {
		return cruisingRange;
	}

	/**
	 * Sets the value of the cruisingRange property.
	 * 
	 */
	public void setCruisingRange(BigDecimal value) {
		this.cruisingRange = value;
	}

}
