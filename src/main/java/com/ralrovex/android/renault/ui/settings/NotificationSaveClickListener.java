/*
 * On click, starts a SaveNotificationSettingsTask for the notification settings screen with an
 * empty argument array. That task reads the screen's selector fields, not its params.
 */
package com.ralrovex.android.renault.ui.settings;

import android.view.View;

class NotificationSaveClickListener implements View.OnClickListener
{
	final NotificationSettings notificationSettings;
	
	NotificationSaveClickListener(NotificationSettings _notificationSettings) {
		notificationSettings = _notificationSettings;
	}
	
	@Override
	public void onClick(View v)
	{
		new SaveNotificationSettingsTask(notificationSettings).execute (new String[0]);
	}
}
