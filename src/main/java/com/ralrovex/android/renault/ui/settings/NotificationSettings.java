/*
 * Lets the user choose, for each charging event, whether the current vehicle notifies by email, by
 * SMS or not at all, and shows the do-not-notify period. createItems adds a spinner only for
 * events whose label key the account's display configuration marks as displayed. Spinners with two
 * choices offer email or none; those with three add SMS. onCreate reads the vehicle's notification
 * model into paired boolean arrays (email first, SMS second) and positions each existing spinner
 * from them, and saveSettings copies the arrays back into the model. setSelectorPosition and
 * readSelectorValues convert between a spinner position and such a pair.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.res.Resources;
import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.common.DisplayedLabels;
import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.HeaderItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.MenuItem2;
import com.ralrovex.android.renault.ui.control.NamedSpinnerItem;

public class NotificationSettings extends MenuContainerActivity
{
	//---------------------------------------------------------------------
	// Notification settings select widgets
	NamedSpinnerItem chargeStatusSelector = null;
	/**
	 * Each selector stays null when its label is not displayed. onCreate and saveSettings skip
	 * null selectors, so the matching model values are left as they were.
	 */
	NamedSpinnerItem chargeOnSelector = null;
	NamedSpinnerItem chargeCompleteSelector = null;
	NamedSpinnerItem chargeErrorSelector = null;
	NamedSpinnerItem lowBatterySelector = null;
	NamedSpinnerItem lowBatteryReminderSelector = null;

	//---------------------------------------------------------------------
	// Do not notify widget
	private MenuItem2 doNotNotifyItem = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The null checks below rely on createItems having built the selectors by the time
		// super.onCreate returns; a null selector then means its label is hidden.
		super.onCreate(savedInstanceState);

		// initialize the selectors from the vehicle's current settings
		UserAccount currentUser = UserAccount.getCurrentUser();
		Vehicle vehicle = currentUser.getCurrentVehicle();
		com.ralrovex.android.renault.model.settings.NotificationSettings
			model = vehicle.getNotificationSetting();
		// With no model, nothing is loaded: the arrays stay false, the times stay null and the
		// do-not-notify text is left unchanged.
		if (model != null) {
			if (this.chargeStatusSelector != null) {
				// Each pair is kept in its array so that saveSettings can write it back, while the
				// spinner shows the pair as a single choice.
				chargeStatusValues[0] = model.isChargeStatusEmailNotification();
				chargeStatusValues[1] = model.isChargeStatusSmsNotification();
				this.setSelectorPosition(
					chargeStatusSelector,
					chargeStatusValues[0],
					chargeStatusValues[1]
				);
			}
			if (this.chargeOnSelector != null) {
				chargeOnValues[0] = model.isChargeOnEmailNotification();
				chargeOnValues[1] = model.isChargeOnSmsNotification();
				this.setSelectorPosition(
					chargeOnSelector,
					chargeOnValues[0],
					chargeOnValues[1]
				);
			}
			if (this.chargeCompleteSelector != null) {
				chargeCompleteValues[0] = model.isChargeCompleteEmailNotification();
				chargeCompleteValues[1] = model.isChargeCompleteSmsNotification();
				this.setSelectorPosition(
					chargeCompleteSelector,
					chargeCompleteValues[0],
					chargeCompleteValues[1]
				);
			}
			if (this.chargeErrorSelector != null) {
				chargeErrorValues[0] = model.isChargeErrorEmailNotification();
				chargeErrorValues[1] = model.isChargeErrorSmsNotification();
				this.setSelectorPosition(
					chargeErrorSelector,
					chargeErrorValues[0],
					chargeErrorValues[1]
				);
			}
			if (this.lowBatterySelector != null) {
				lowBatteryValues[0] = model.isLowBatteryAlertEmailNotification();
				lowBatteryValues[1] = model.isLowBatteryAlertSmsNotification();
				this.setSelectorPosition(
					lowBatterySelector,
					lowBatteryValues[0],
					lowBatteryValues[1]
				);
			}
			if (this.lowBatteryReminderSelector != null) {
				lowBatteryReminderValues[0] = model.isLowBatteryReminderEmailNotification();
				lowBatteryReminderValues[1] = model.isLowBatteryReminderSmsNotification();
				this.setSelectorPosition(
					lowBatteryReminderSelector,
					lowBatteryReminderValues[0],
					lowBatteryReminderValues[1]
				);
			}
			// The times are kept for saveSettings, and the text is rebuilt from them; a null start
			// shows the at-any-time text.
			doNotNotifyTimes[0] = model.getDoNotNotifyStartTime();
			doNotNotifyTimes[1] = model.getDoNotNotifyEndTime();
			this.setDoNotNotifyText(doNotNotifyTimes[0], doNotNotifyTimes[1]);
		}
	}

	@Override
	protected void onResume() {
		// Only the do-not-notify label is refreshed here, read from the model, so a period stored
		// in the model while another screen was in front shows on return.
		super.onResume();
		
		// refresh the "Do Not Notify" text from the current settings
		UserAccount currentUser = UserAccount.getCurrentUser();
		Vehicle vehicle = currentUser.getCurrentVehicle();
		com.ralrovex.android.renault.model.settings.NotificationSettings
			model = vehicle.getNotificationSetting();
		if (model != null) {
			this.setDoNotNotifyText(
				model.getDoNotNotifyStartTime(),
				model.getDoNotNotifyEndTime()
			);
		}
	}

	@Override
	protected Iterable<ListItem> createItems()
	{
		Resources res = this.getResources();
		MenuBuilder menu = new MenuBuilder();

		// Notification selectors
		UserAccount user = UserAccount.getCurrentUser();
		// Without a display configuration or its labels, no notification spinner is added. The
		// do-not-notify row and the two buttons are added in every case.
		UserDisplayConfig response = user.getUserDisplayedInformationResponse();
		if (response != null) {
			DisplayedLabels labels = response.getUserDiaplayedLabel();
			if (labels != null) {
				// With two choices, email is position 0 and none is position 1.
				// setSelectorPosition and readSelectorValues branch on this array length.
				String[] choices = {
					res.getString(R.string.notification_setting_screen_email),
					res.getString(R.string.notification_setting_screen_none)
				};
				// With three choices, email is position 0, SMS is 1 and none is 2.
				String[] choices3 = {
					res.getString(R.string.notification_setting_screen_email),
					res.getString(R.string.notification_setting_screen_sms),
					res.getString(R.string.notification_setting_screen_none)
				};
				if (labels.isDisplayed("EV_SETTINGS_NOTIFICATIONS_BATT_STATUS")) {
					this.chargeStatusSelector =
						new NamedSpinnerItem(this,
							this.getString(R.string.notification_setting_screen_charging_status),
							2, choices);
					menu.add(this.chargeStatusSelector);
				}
				if (labels.isDisplayed("EV_SETTINGS_NOTIFICATIONS_BATT_START")) {
					this.chargeOnSelector = 
						new NamedSpinnerItem(this,
							this.getString(R.string.notification_setting_screen_charge_start),
							2, choices);
					menu.add(this.chargeOnSelector);
				}
				if (labels.isDisplayed("EV_SETTINGS_NOTIFICATIONS_BATT_STOP")) {
					this.chargeCompleteSelector =
						new NamedSpinnerItem(this,
							this.getString(R.string.notification_setting_screen_charge_end),
							2, choices);
					menu.add(this.chargeCompleteSelector);
				}
				if (labels.isDisplayed("EV_SETTINGS_NOTIFICATIONS_BATT_PROBLEM")) {
					// Charging problem and low battery use the three-choice list; the other four
					// events offer only email or none.
					this.chargeErrorSelector =
						new NamedSpinnerItem(this,
							this.getString(R.string.notification_setting_screen_charging_problem),
							2, choices3);
					menu.add(this.chargeErrorSelector);
				}
				if (labels.isDisplayed("EV_SETTINGS_NOTIFICATIONS_BATT_LOW")) {
					this.lowBatterySelector =
						new NamedSpinnerItem(this,
							this.getString(R.string.notification_setting_screen_low_battery),
							2, choices3);
					menu.add(this.lowBatterySelector);
				}
				if (labels.isDisplayed("EV_SETTINGS_NOTIFICATIONS_BATT_LOW_REMINDER")) {
					this.lowBatteryReminderSelector =
						new NamedSpinnerItem(this,
							this.getString(R.string.notification_setting_screen_low_battery_reminder),
							2, choices);
					menu.add(this.lowBatteryReminderSelector);
				}
			}
		}
		
		// Do not notify
		menu.add(
			new MarginItem(20),
			new HeaderItem(res.getString(R.string.notification_setting_screen_deliver_notification)),
			doNotNotifyItem = new MenuItem2(res.getString(
			R.string.notification_setting_screen_at_anytime
			),
			this.createMoveNextRunnable(DeliverNotification.class)
			),
			new MarginItem(20),
			new ButtonItem(
					ButtonType.BlueLong,
					res.getString(R.string.notification_setting_screen_save_button), 
					new NotificationSaveClickListener(this)),
			new MarginItem(15),
			new ButtonItem(
				ButtonType.GrayLong,
				res.getString(R.string.notification_setting_screen_cancel_button),
				new NotificationSettingsBackListener(this)
			),
			new MarginItem(20)
		);

		return menu;
	}
	
	/**
	 * Writes into doNotNotifyItem, which createItems assigns, so this can run only after the items
	 * are built.
	 */
	private void setDoNotNotifyText(DateTime from, DateTime to) {
		if (from == null) {
			this.doNotNotifyItem.setTText(this.getResources().getString(
					R.string.notification_setting_screen_at_anytime
			));
		} else {
			String text = this.getResources().getString(
				R.string.notification_setting_screen_not_between
			);
			// Hours and minutes are zero-padded. For example, a period from 22:05 to 7:00 shows
			// the not-between text followed by 22:05, two spaces, then 07:00. The end time is read
			// only when a start time exists.
			String strFrom = String.format(
			"%02d:%02d", from.getHour(), from.getMinute()
			);
			String strTo = String.format("%02d:%02d", to.getHour(), to.getMinute());
			this.doNotNotifyItem.setTText(text + " " + strFrom + "  " + strTo);
		}
	}

	/**
	 * One pair per event, where index 0 is email and index 1 is SMS. The pairs start false and
	 * hold whatever onCreate loaded.
	 */
	private boolean[] chargeStatusValues = new boolean[2];
	private boolean[] chargeOnValues = new boolean[2];
	private boolean[] chargeCompleteValues = new boolean[2];
	private boolean[] chargeErrorValues = new boolean[2];
	private boolean[] lowBatteryValues = new boolean[2];
	private boolean[] lowBatteryReminderValues = new boolean[2];
	/**
	 * Start and end of the do-not-notify period, with index 0 as the start. A null start means no
	 * period is set.
	 */
	private DateTime[] doNotNotifyTimes = new DateTime[2];
	
	/**
	 * Copies the arrays, not the current spinner positions, into the model. Events without a
	 * spinner are left untouched, and the two do-not-notify times are written whenever a model
	 * exists, even when null.
	 */
	final void saveSettings() {
		UserAccount currentUser = UserAccount.getCurrentUser();
		Vehicle vehicle = currentUser.getCurrentVehicle();
		com.ralrovex.android.renault.model.settings.NotificationSettings
			model = vehicle.getNotificationSetting();
		if (model != null) {
			if (this.chargeStatusSelector != null) {
				model.setChargeStatusEmailNotification(chargeStatusValues[0]);
				model.setChargeStatusSmsNotification(chargeStatusValues[1]);
			}
			if (this.chargeOnSelector != null) {
				model.setChargeOnEmailNotification(chargeOnValues[0]);
				model.setChargeOnSmsNotification(chargeOnValues[1]);
			}
			if (this.chargeCompleteSelector != null) {
				model.setChargeCompleteEmailNotification(chargeCompleteValues[0]);
				model.setChargeCompleteSmsNotification(chargeCompleteValues[1]);
			}
			if (this.chargeErrorSelector != null) {
				model.setChargeErrorEmailNotification(chargeErrorValues[0]);
				model.setChargeErrorSmsNotification(chargeErrorValues[1]);
			}
			if (this.lowBatterySelector != null) {
				model.setLowBatteryAlertEmailNotification(lowBatteryValues[0]);
				model.setLowBatteryAlertSmsNotification(lowBatteryValues[1]);
			}
			if (this.lowBatteryReminderSelector != null) {
				model.setLowBatteryReminderEmailNotification(lowBatteryReminderValues[0]);
				model.setLowBatteryReminderSmsNotification(lowBatteryReminderValues[1]);
			}

			model.setDoNotNotifyStartTime(doNotNotifyTimes[0]);
			model.setDoNotNotifyEndTime(doNotNotifyTimes[1]);
		}
	}
	
	/**
	 * Sets the selected item on the specified named combo-box based on the
	 * values of two boolean settings.
	 * @param selector
	 * The named combo-box used to choose a single value from email, sms and none.
	 * @param emailEnabled
	 * The state of the option nofication by email.
	 * @param smsEnabled
	 * The state of the option nofication by sms.
	 */
	private void setSelectorPosition(
		NamedSpinnerItem selector, boolean emailEnabled, boolean smsEnabled
	) {
		// Two-choice spinners ignore smsEnabled. With three choices SMS takes priority, so email
		// and SMS both enabled selects SMS at position 1. Any other item count leaves the
		// selection unchanged.
		String[] items = selector.getItems();
		if (items.length == 2) {
			if (emailEnabled) {
				selector.setSelectedItemPosition(0);
			} else {
				selector.setSelectedItemPosition(1); // none
			}
		} else if (items.length == 3) {
			if (smsEnabled) {
				selector.setSelectedItemPosition(1); // sms
			} else {
				if (emailEnabled) {
					selector.setSelectedItemPosition(0); // email
				} else {
					selector.setSelectedItemPosition(2); // none
				}
			}
		}
	}
	
	/**
	 * Returns the boolean settings deduced from the selected item on a
	 * notification option selector.
	 * The result is an array of two booleans. The first indicates whether
	 * the email notification should be enabled, the second is relative
	 * to the SMS notification.
	 * @param selector
	 * The combo-box with 2 or 3 from which values to choose among those
	 * describing the state of notifications.
	 * @return
	 * An array of two boolean values indicating the state of the notification
	 * setting.
	 * First array element is the state of the notification by email,
	 * second is for the state of the SMS notification.
	 * This same structure can be given as an argument to
	 * {@link #setSelectorPosition(NamedSpinnerItem, boolean, boolean)}.
	 */
	final boolean[] readSelectorValues(NamedSpinnerItem selector) {
		// Both flags start false, so an unknown position such as -1, or an item count other than 2
		// or 3, reads as none.
		boolean[] values = new boolean[2];
		String[] items = selector.getItems();
		if (items.length == 2) {
			switch (selector.getSelectedItemPosition()) {
			case 0:
				values[0] = true;
				values[1] = false;
				break;
			case 1:
				values[0] = false;
				values[1] = false;
				break;
			}
		} else if (items.length == 3) {
			// A round trip through setSelectorPosition and back here can drop a flag. A pair with
			// both flags true shows as SMS at position 1 and reads back as SMS only.
			switch (selector.getSelectedItemPosition()) {
			case 0:
				values[0] = true;
				values[1] = false;
				break;
			case 1:
				values[0] = false;
				values[1] = true;
				break;
			case 2:
				values[0] = false;
				values[1] = false;
				break;
			}
		}
		return values;
	}

	public NotificationSettings()
	{
		super();
	}
}
