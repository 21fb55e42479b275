/*
 * Shows the current vehicle's charging state as a large charging image, the charging spot type as
 * text, and the remaining charge time. All three are read from the current user's current vehicle
 * data each time the items are built. getSpotTypeLabel maps the spot type to a localized label.
 */
package com.ralrovex.android.renault.ui.home;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.model.dashboard.BatteryChargingSpotType;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.LabelValueItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.util.ChargingImages;
import com.ralrovex.android.renault.util.RemainingTime;

/**
 * This class displays the content of Charging Now Menu Item:
 * the charging spot type and the remaining charge time of the current vehicle.
 * 
 */
public class ChargingNow extends MenuContainerActivity {
    /**
     * Reassigned on each createItems call from the current user's current vehicle.
     */
    private Vehicle vehicle;

    @Override
    protected Iterable<ListItem> createItems() {

	// Display width in pixels, passed only to the remaining-time row.
	int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
	vehicle = UserAccount.getCurrentUser().getCurrentVehicle();
	
	// This single spot value drives both the charging image and the spot-type label.
	BatteryChargingSpotType chargeStatus = vehicle.getCurrentData().getStateOfCharge().getBatteryChargingSpot();
			
	// Items are added in order with dividers: image, spot type, remaining time, then a margin of
	// 20.
	return new MenuBuilder()
			.addWithDivider(
				new ImageItem(ChargingImages.getChargingImageLarge(chargeStatus, true)),
				new LabelValueItem(
					getResources().getString(R.string.charge_now_screen_spot_type),
					getSpotTypeLabel(chargeStatus)), 
				new LabelValueItem(
					getResources().getString(R.string.charge_now_screen_remaining_time),
					RemainingTime.getRemainingTime(vehicle.getCurrentData(), R.string.time_format_template_one), screenWidth),
				new MarginItem(20));
    }

    /**
     * Maps a spot type to display text, e.g. SLOW_CHARGING gives the slow-charging string.
     * INVALID, and any constant without a case, keeps the "---" placeholder.
     */
    private String getSpotTypeLabel(BatteryChargingSpotType chargingSpotType) {
        String valueString = "---";
        switch (chargingSpotType) {
            case INVALID:
                valueString = "---";
                break;
            case SLOW_CHARGING:
                valueString = getResources().getString(R.string.current_status_charge_spot_type_slow_charging);
                break;
            case SEMI_FAST_CHARGING:
                valueString = getResources().getString(R.string.current_status_charge_spot_type_semi_fast_charging);
                break;
            case FAST_CHARGING:
                valueString = getResources().getString(R.string.charge_now_screen_charge_spot_type_fast);
                break;
        }
		return valueString;
	}
}
