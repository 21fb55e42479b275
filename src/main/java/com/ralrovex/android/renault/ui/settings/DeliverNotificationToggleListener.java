package com.ralrovex.android.renault.ui.settings;

import android.widget.CompoundButton;

/**
 * Keeps allDay and the toggle in step. While checked, the start and end time rows are
 * disabled.
 */
class DeliverNotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
	final DeliverNotification notification;

	DeliverNotificationToggleListener(DeliverNotification notification) {
		this.notification = notification;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		notification.allDay = isChecked;
		notification.anytimeItem.setChecked(isChecked);
		notification.startTimeItem.setEnable(!isChecked);
		notification.endTimeItem.setEnable(!isChecked);
	}
}
