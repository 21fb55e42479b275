/*
 * When run, starts a LegalInfoOpenTask for the settings menu with an empty argument array, which
 * that task never reads.
 */
package com.ralrovex.android.renault.ui.settings;

class LegalInfoLauncher implements Runnable 
{
	final SettingsMenu settingsMenu;

	LegalInfoLauncher (SettingsMenu _settingsMenu) {
		settingsMenu = _settingsMenu;
	}

	@Override
	public void run()
	{
         new LegalInfoOpenTask(settingsMenu).execute(new String[0]);
	}
}
