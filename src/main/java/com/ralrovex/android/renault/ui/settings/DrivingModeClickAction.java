/*
 * Starts the driving mode flow by choosing, from the current user's portal type, which background
 * task loads the vehicle data.
 */
package com.ralrovex.android.renault.ui.settings;

import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.common.UserPortalType;

class DrivingModeClickAction implements Runnable {
	final SettingsMenu settingsMenu;

	DrivingModeClickAction(SettingsMenu settingsMenu) {
		this.settingsMenu = settingsMenu;
	}

	@Override
	public void run() {
		final UserAccount currentUser = UserAccount.getCurrentUser();

		// Both tasks take the user id as params[0] and the menu VIN, which may be null, as
		// params[1].
		if (currentUser.getUserPortalType() == UserPortalType.MYRENAULT) {
			MyRenaultVehicleTask task = new MyRenaultVehicleTask(settingsMenu);
			task.execute(currentUser.getUserId(), settingsMenu.vin);
		} else {
			VehicleAssociationTask task = new VehicleAssociationTask(settingsMenu);
			task.execute(currentUser.getUserId(), settingsMenu.vin);
		}
	}
}
