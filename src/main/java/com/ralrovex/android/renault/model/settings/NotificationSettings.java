/*
 * Holds one set of notification choices: twelve boolean flags, each pairing an event name (charge
 * error, charge status, charge on, charge complete, low battery reminder, low battery alert) with
 * an email or an SMS channel, plus start and end DateTime values for a do-not-notify window. Each
 * flag has its own is-getter and setter that touch only that field, so flags change independently
 * of one another. All flags default to false and both times to null until set.
 * NotificationPreferences and NotificationSettingHolder carry instances of this class.
 */
package com.ralrovex.android.renault.model.settings;

import com.ralrovex.android.renault.model.common.DateTime;

public class NotificationSettings {

	/**
	 * Flags come in email/SMS pairs per event. A new instance has every flag false, so any flag a
	 * caller never sets reads as off.
	 */
	protected boolean chargeErrorEmailNotification;
	protected boolean chargeErrorSmsNotification;
	protected boolean chargeStatusEmailNotification;
	protected boolean chargeStatusSmsNotification;
	protected boolean chargeOnEmailNotification;
	protected boolean chargeOnSmsNotification;
	protected boolean chargeCompleteEmailNotification;
	protected boolean chargeCompleteSmsNotification;
	protected boolean lowBatteryReminderEmailNotification;
	protected boolean lowBatteryReminderSmsNotification;
	protected boolean lowBatteryAlertEmailNotification;
	protected boolean lowBatteryAlertSmsNotification;
	/**
	 * The two window bounds are stored independently. Nothing here checks that the start precedes
	 * the end or that both are set, so either one may be null.
	 */
	protected DateTime doNotNotifyStartTime;
	protected DateTime doNotNotifyEndTime;

	/**
	 * The boolean getters use the is prefix, while the DateTime getters further down use get.
	 */
	public boolean isChargeErrorEmailNotification() {
		return chargeErrorEmailNotification;
	}

	public void setChargeErrorEmailNotification(final boolean value) {
		this.chargeErrorEmailNotification = value;
	}

	public boolean isChargeErrorSmsNotification() {
		return chargeErrorSmsNotification;
	}

	public void setChargeErrorSmsNotification(final boolean value) {
		this.chargeErrorSmsNotification = value;
	}

	public boolean isChargeStatusEmailNotification() {
		return chargeStatusEmailNotification;
	}

	public void setChargeStatusEmailNotification(final boolean value) {
		this.chargeStatusEmailNotification = value;
	}

	public boolean isChargeStatusSmsNotification() {
		return chargeStatusSmsNotification;
	}

	public void setChargeStatusSmsNotification(final boolean value) {
		this.chargeStatusSmsNotification = value;
	}

	public boolean isChargeOnEmailNotification() {
		return chargeOnEmailNotification;
	}

	public void setChargeOnEmailNotification(final boolean value) {
		this.chargeOnEmailNotification = value;
	}

	public boolean isChargeOnSmsNotification() {
		return chargeOnSmsNotification;
	}

	public void setChargeOnSmsNotification(final boolean value) {
		this.chargeOnSmsNotification = value;
	}

	public boolean isChargeCompleteEmailNotification() {
		return chargeCompleteEmailNotification;
	}

	public void setChargeCompleteEmailNotification(final boolean value) {
		this.chargeCompleteEmailNotification = value;
	}

	public boolean isChargeCompleteSmsNotification() {
		return chargeCompleteSmsNotification;
	}

	public void setChargeCompleteSmsNotification(final boolean value) {
		this.chargeCompleteSmsNotification = value;
	}

	public boolean isLowBatteryReminderEmailNotification() {
		return lowBatteryReminderEmailNotification;
	}

	public void setLowBatteryReminderEmailNotification(final boolean value) {
		this.lowBatteryReminderEmailNotification = value;
	}

	public boolean isLowBatteryReminderSmsNotification() {
		return lowBatteryReminderSmsNotification;
	}

	public void setLowBatteryReminderSmsNotification(final boolean value) {
		this.lowBatteryReminderSmsNotification = value;
	}

	public boolean isLowBatteryAlertEmailNotification() {
		return lowBatteryAlertEmailNotification;
	}

	public void setLowBatteryAlertEmailNotification(final boolean value) {
		this.lowBatteryAlertEmailNotification = value;
	}

	public boolean isLowBatteryAlertSmsNotification() {
		return lowBatteryAlertSmsNotification;
	}

	public void setLowBatteryAlertSmsNotification(final boolean value) {
		this.lowBatteryAlertSmsNotification = value;
	}

	/**
	 * Returns the stored reference without copying it.
	 */
	public DateTime getDoNotNotifyStartTime() {
		return doNotNotifyStartTime;
	}

	public void setDoNotNotifyStartTime(final DateTime value) {
		this.doNotNotifyStartTime = value;
	}

	/**
	 * Null unless setDoNotNotifyEndTime has been called; it is not filled in from the start time.
	 */
	public DateTime getDoNotNotifyEndTime() {
		return doNotNotifyEndTime;
	}

	public void setDoNotNotifyEndTime(final DateTime value) {
		this.doNotNotifyEndTime = value;
	}

}
