package com.ralrovex.android.renault.ui.settings;

import android.widget.CompoundButton;

/**
 * Keeps doNotNotify and the toggle in step. While checked, the start and end time rows are
 * disabled.
 */
class DeliverNotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
	final DeliverNotification notification;

	DeliverNotificationToggleListener(DeliverNotification notification) {
		this.notification = notification;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		notification.doNotNotify = isChecked;
		notification.deliverToggle.setChecked(isChecked);
		notification.startTimeRow.setEnable(!isChecked);
		notification.endTimeRow.setEnable(!isChecked);
	}
}
