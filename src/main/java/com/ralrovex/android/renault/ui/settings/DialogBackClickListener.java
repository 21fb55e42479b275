/*
 * On click, runs the runnable that the notification settings dialog builds for SettingsMenu.class,
 * synchronously inside the click callback.
 */
package com.ralrovex.android.renault.ui.settings;

import android.view.View;

class DialogBackClickListener implements View.OnClickListener
{
	final NotificationSettingsDialog dialog;

	DialogBackClickListener (NotificationSettingsDialog _dialog) {
		dialog = _dialog;
	}
	@Override
	public void onClick(View v)
	{
		dialog.createMoveNextRunnable(SettingsMenu.class).run();
	}
}
