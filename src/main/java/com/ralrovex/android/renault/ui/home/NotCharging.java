/*
 * Builds the not-charging screen from the current vehicle's state of charge: a large charging
 * image for the spot type, the spot type label, and a remaining time that always reads "---". The
 * items go to the menu container with dividers between them and a closing margin.
 */
package com.ralrovex.android.renault.ui.home;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.dashboard.BatteryChargingSpotType;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.LabelValueItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.util.ChargingImages;

public class NotCharging extends MenuContainerActivity {
	@Override
	protected Iterable<ListItem> createItems() {
		// Throws if the current data or its state of charge is null; only the spot type itself may
		// be null.
		BatteryChargingSpotType type = UserAccount.getCurrentUser().getCurrentVehicle().getCurrentData().getStateOfCharge().getBatteryChargingSpot();
		return
			new MenuBuilder().addWithDivider(
				new ImageItem(ChargingImages.getChargingImageLarge(type, false)),
				new LabelValueItem(getResources().getString(R.string.charge_now_screen_spot_type), getSpotTypeLabel(type)),
				new LabelValueItem(getResources().getString(R.string.charge_now_screen_remaining_time), "---"),
				new MarginItem(20));
	}

	private String getSpotTypeLabel(BatteryChargingSpotType type) {
		String label = "---";
		if (type == null) {
			label = "---";
		} else {
			// INVALID and null both give "---"; slow, semi-fast and fast spots map to the 10a, 16a
			// and fast strings, and any other value keeps the "---" default.
			switch (type) {
			case INVALID:
				label = "---";
				break;
			case SLOW_CHARGING:
				label = getResources().getString(R.string.charge_now_screen_charge_spot_type_10a);
				break;
			case SEMI_FAST_CHARGING:
				label = getResources().getString(R.string.charge_now_screen_charge_spot_type_16a);
				break;
			case FAST_CHARGING:
				label = getResources().getString(R.string.charge_now_screen_charge_spot_type_fast);
				break;
			}
		}
		return label;
	}
}
