/*
 * Opens notification settings from the menu: when the data check fails it shows the error screen
 * instead, otherwise it starts the preferences task with the user id and the menu VIN.
 */
package com.ralrovex.android.renault.ui.settings;

import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.ui.error.ErrorScreens;

class NotificationSettingClickAction implements Runnable {
	final SettingsMenu settingsMenu;

	NotificationSettingClickAction(SettingsMenu settingsMenu) {
		this.settingsMenu = settingsMenu;
	}

	@Override
	public void run() {
		if (!ErrorScreens.checkDataValidation()) {
			ErrorScreens.showErrorScreen(settingsMenu);
			return;
		}
		final UserAccount currentUser = UserAccount.getCurrentUser();
		NotificationPreferencesTask task = new NotificationPreferencesTask(settingsMenu);
		task.execute(currentUser.getUserId(), settingsMenu.vin);
	}
}
