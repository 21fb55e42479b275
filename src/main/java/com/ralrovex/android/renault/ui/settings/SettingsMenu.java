/*
 * Settings menu with notification settings, driving mode and legal information entries. Each
 * resume reloads the current vehicle and its VIN from the current user and rebuilds the entries,
 * so a display config refreshed by the driving mode tasks shows on return. The click actions and
 * tasks read, and some overwrite, the currentVehicle and vin fields.
 */
package com.ralrovex.android.renault.ui.settings;

import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.model.common.DisplayedLabels;
import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.MenuItem2;

public class SettingsMenu extends MenuContainerActivity {
	/**
	 * Shared with this package's tasks: MyRenaultVehicleTask replaces it and vin after loading
	 * vehicles.
	 */
	Vehicle currentVehicle = null;
	String vin = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		currentVehicle = UserAccount.getCurrentUser().getCurrentVehicle();
		vin = (currentVehicle != null) ? currentVehicle.getVin() : null;
		removeAllViews();
		addViews(createItems());
		super.onResume();
	}
	
	@Override
	protected Iterable<ListItem> createItems() {
		MenuBuilder builder = new MenuBuilder();
		
		UserDisplayConfig displayInfoResponse = UserAccount.getCurrentUser().getUserDisplayedInformationResponse();
		if (displayInfoResponse != null) {
			DisplayedLabels displayedLabels = displayInfoResponse.getUserDiaplayedLabel();
			if (displayedLabels != null) {
				// The notification entry appears only when a display config with labels exists and
				// marks EV_SETTINGS_NOTIFICATIONS as displayed; driving mode and legal information
				// are added in every case.
				boolean isNotificationDisplayed = displayedLabels.isDisplayed("EV_SETTINGS_NOTIFICATIONS");
				if (isNotificationDisplayed)
					builder.addWithDivider(new MenuItem2(getResources().getString(R.string.setting_screen_notification_setting), new NotificationSettingClickAction(this)));
			}
		}
		builder.addWithDivider(new MenuItem2(getResources().getString(R.string.setting_screen_driving_mode), new DrivingModeClickAction(this)),
				new MenuItem2(getResources().getString(R.string.setting_screen_legal_information), new LegalInfoLauncher(this)));
		return builder;
	}
}
