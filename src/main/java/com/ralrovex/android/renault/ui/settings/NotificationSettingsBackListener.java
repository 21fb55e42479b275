/*
 * On click, runs the runnable that the notification settings screen builds for SettingsMenu.class,
 * directly inside the click callback on the UI thread.
 */
package com.ralrovex.android.renault.ui.settings;

import android.view.View;

class NotificationSettingsBackListener implements View.OnClickListener
{
	final NotificationSettings notificationSettings;
	
	NotificationSettingsBackListener(NotificationSettings _notificationSettings) {
		notificationSettings = _notificationSettings;
	}

	@Override
	public void onClick(View v)
	{
		notificationSettings.createMoveNextRunnable(SettingsMenu.class).run();
	}
}
