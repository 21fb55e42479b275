/*
 * Lets the user set a do-not-notify time window for the current vehicle. createItems reads the
 * saved window; if an end is missing it falls back to 23:00 of the previous day or 07:00 today and
 * marks the setting as anytime. The built items are kept in fields so onCreate can sync the
 * checkbox and the time rows, and the time-picker runnables and the save listener get the activity
 * to work with these fields.
 */
package com.ralrovex.android.renault.ui.settings;

import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.settings.NotificationSettings;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.SplitCheckBoxItem;
import com.ralrovex.android.renault.ui.control.SplitItem;

public class DeliverNotification extends MenuContainerActivity {
	SplitCheckBoxItem anytimeItem;
	SplitItem startTimeItem;
	SplitItem endTimeItem;
	boolean allDay = true;
	DateTime startTime = null;
	DateTime endTime = null;
	NotificationSettings notificationSetting = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// anytimeItem and both time rows must already be set by createItems during super.onCreate,
		// or these calls fail on null. The time rows are editable only when the anytime option is
		// off.
		anytimeItem.setChecked(allDay);
		startTimeItem.setEnable(!allDay);
		endTimeItem.setEnable(!allDay);
	}

	@Override
	protected Iterable<ListItem> createItems() {
		notificationSetting = UserAccount.getCurrentUser().getCurrentVehicle().getNotificationSetting();

		DateTime s = notificationSetting.getDoNotNotifyStartTime();
		if (s == null) {
			startTime = new DateTime();
			// With the default end of 07:00 today, this default start of 23:00 the day before
			// makes the window span the night.
			startTime.setDay(startTime.getDay() - 1);
			startTime.setHour(23);
			startTime.setMinute(0);
			startTime.setSecond(0);
			allDay = true;
		} else {
			startTime = new DateTime(s);
			allDay = false;
		}

		// allDay is decided by whichever check runs last, so it follows the end time: a saved
		// start with no saved end still gives true, and a saved end with no saved start gives
		// false.
		DateTime e = notificationSetting.getDoNotNotifyEndTime();
		if (e == null) {
			endTime = new DateTime();
			endTime.setHour(7);
			endTime.setMinute(0);
			endTime.setSecond(0);
			allDay = true;
		} else {
			endTime = new DateTime(e);
			allDay = false;
		}

		// Labels show only hours and minutes, zero-padded, so 7:05 becomes "07:05".
		String startTimeLabel = String.format("%02d:%02d", startTime.getHour(), startTime.getMinute());
		String endTimeLabel = String.format("%02d:%02d", endTime.getHour(), endTime.getMinute());

		return
			new MenuBuilder().addWithDivider(
				anytimeItem = new SplitCheckBoxItem(
					getResources().getString(R.string.notification_setting_screen_at_anytime),
					new DeliverNotificationToggleListener(this)),
				startTimeItem = new SplitItem(
					getResources().getString(R.string.notification_setting_screen_not_between),
					getResources().getString(R.string.deliver_screen_start_upper_case),
					startTimeLabel,
					false,
					createTimePicker(true, getResources().getString(R.string.deliver_screen_time_picker_title_start))),
				endTimeItem = new SplitItem(
					getResources().getString(R.string.notification_setting_screen_not_between),
					getResources().getString(R.string.deliver_screen_end_upper_case),
					endTimeLabel,
					true,
					createTimePicker(false, getResources().getString(R.string.deliver_screen_time_picker_title_end)))).
				add(new MarginItem(20),
					new ButtonItem(ButtonType.BlueMiddle,
						getResources().getString(R.string.deliver_screen_done),
						new SaveNotificationClickListener(this)), new MarginItem(20));
	}

	/**
	 * The flag tells the runnable which time it edits, the start when true and the end when false.
	 */
	private Runnable createTimePicker(boolean chooseStartTime, String title) {
		return new ShowTimePickerRunnable(this, chooseStartTime, title);
	}
}
