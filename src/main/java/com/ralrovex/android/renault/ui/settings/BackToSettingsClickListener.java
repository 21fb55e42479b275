/*
 * On click, leaves the driving mode dialog for the settings menu by running the runnable the
 * dialog builds for SettingsMenu.
 */
package com.ralrovex.android.renault.ui.settings;

import android.view.View;

class BackToSettingsClickListener implements View.OnClickListener {
	final DrivingModeDialog dialog;

	BackToSettingsClickListener(DrivingModeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        Runnable nextAction = this.dialog.createMoveNextRunnable(SettingsMenu.class);
        nextAction.run();
	}
}
