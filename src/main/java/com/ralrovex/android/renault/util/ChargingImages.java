/*
 * Maps vehicle readings to drawable or animation resource ids. Battery state of charge selects a
 * level animation, and remaining range or an alert flag selects a red or blue distance image.
 * Charger type and charging state together select a large charging image.
 */
package com.ralrovex.android.renault.util;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.dashboard.BatteryChargingSpotType;

public class ChargingImages {

	/*
	 * Utility function to help identify the correct battery index image for
	 * display in home screen.
	 */
	public static int getBatteryPercentageImage(int batterySoc) {
		// assume batterySoc has a range between 0 and 100.

		int id;

		// Bands are inclusive upper bounds: 0 to 9 gives level 00, 10 to 13 level 10, 14 to 29
		// level 20, then one band per ten up to 99, and 100 or more gives level 100; for example,
		// 25 gives level 20 and a negative value gives level 00.
		if (batterySoc <= 9) {
			id = R.anim.hb_battery_lv_00;
		} else if (batterySoc <= 13) {
			id = R.anim.hb_battery_lv_10;
		} else if (batterySoc <= 29) {
			id = R.anim.hb_battery_lv_20;
		} else if (batterySoc <= 39) {
			id = R.anim.hb_battery_lv_30;
		} else if (batterySoc <= 49) {
			id = R.anim.hb_battery_lv_40;
		} else if (batterySoc <= 59) {
			id = R.anim.hb_battery_lv_50;
		} else if (batterySoc <= 69) {
			id = R.anim.hb_battery_lv_60;
		} else if (batterySoc <= 79) {
			id = R.anim.hb_battery_lv_70;
		} else if (batterySoc <= 89) {
			id = R.anim.hb_battery_lv_80;
		} else if (batterySoc <= 99) {
			id = R.anim.hb_battery_lv_90;
		} else {
			id = R.anim.hb_battery_lv_100;
		}

		return id;
	}

	public static int getDistanceImage(int range) {
		int id;
		// A range of 13 or less picks the red image, and 14 or more the blue one.
		if (range <= 13) {
			id = R.drawable.distance_red;
		} else {
			id = R.drawable.distance_blue;
		}
		return id;
	}

	public static int getDistanceImage(boolean isAlert) {
		if (isAlert) {
			return R.drawable.distance_red;
		} else {
			return R.drawable.distance_blue;
		}
	}

	public static int getChargingImageLarge(
			BatteryChargingSpotType chargingPower, boolean isCharging) {
		// The error image is returned for a null charger type or for any type other than the three
		// handled below, whether or not the vehicle is charging.
		int image = R.drawable.error;
		if (chargingPower != null) {
			if (isCharging) {
				switch (chargingPower) {
				// make sure it corresponds to the right chargers
				case SLOW_CHARGING:
					image = R.anim.hb_charging_10a;
					break;
				case SEMI_FAST_CHARGING:
					image = R.anim.hb_charging_16a;
					break;
				case FAST_CHARGING:
					image = R.anim.hb_charging_fast;
					break;
				default:
					break;
				}
			} else {
				switch (chargingPower) {
				// make sure it corresponds to the right chargers
				case SLOW_CHARGING:
					image = R.drawable.charging_not_10a;
					break;
				case SEMI_FAST_CHARGING:
					image = R.drawable.charging_not_16a;
					break;
				case FAST_CHARGING:
					image = R.drawable.charging_not_fast;
					break;
				default:
					break;
				}
			}
		}

		return image;
	}

}
