/*
 * Saves the do-not-notify window chosen on the DeliverNotification screen into its notification
 * setting, puts that setting on the current vehicle, then moves on to NotificationSettings.
 */
package com.ralrovex.android.renault.ui.settings;

import android.view.View;

import com.ralrovex.android.renault.model.UserAccount;

class SaveNotificationClickListener implements View.OnClickListener {
	final DeliverNotification notification;

	SaveNotificationClickListener(DeliverNotification notification) {
		this.notification = notification;
	}

	@Override
	public void onClick(View v) {
		// With allDay on, both times are cleared. Otherwise the picked start and end times
		// are stored.
		if (notification.allDay) {
			notification.notificationSetting.setDoNotNotifyStartTime(null);
			notification.notificationSetting.setDoNotNotifyEndTime(null);
		} else {
			notification.notificationSetting.setDoNotNotifyStartTime(notification.startTime);
			notification.notificationSetting.setDoNotNotifyEndTime(notification.endTime);
		}
		
		// The setting is written back onto the user's current vehicle before navigating, which
		// requires the user to have a current vehicle.
		UserAccount.getCurrentUser().getCurrentVehicle().setNotificationSetting(notification.notificationSetting);

		Runnable nextAction = notification.createMoveNextRunnable(NotificationSettings.class);
		nextAction.run();
	}
}
