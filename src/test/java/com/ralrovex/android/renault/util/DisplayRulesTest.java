/*
 * Pins the band edges of the battery image lookup and the error image for a missing or invalid
 * charging spot. It also pins the distance conversion chosen by locale.
 */
package com.ralrovex.android.renault.util;

import static org.junit.Assert.assertEquals;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.dashboard.BatteryChargingSpotType;

import java.util.Locale;

import org.junit.Test;

public class DisplayRulesTest {

	@Test
	public void batteryImagesFollowTheirBands() {
		// Level 00 holds up to 9 and 10 opens level 10. Level 20 already starts at 14, not 20, so
		// the bands are not plain tens. 99 stays at 90 and only 100 gets the full image.
		assertEquals(R.anim.hb_battery_lv_00, ChargingImages.getBatteryPercentageImage(9));
		assertEquals(R.anim.hb_battery_lv_10, ChargingImages.getBatteryPercentageImage(10));
		assertEquals(R.anim.hb_battery_lv_10, ChargingImages.getBatteryPercentageImage(13));
		assertEquals(R.anim.hb_battery_lv_20, ChargingImages.getBatteryPercentageImage(14));
		assertEquals(R.anim.hb_battery_lv_90, ChargingImages.getBatteryPercentageImage(99));
		assertEquals(R.anim.hb_battery_lv_100, ChargingImages.getBatteryPercentageImage(100));
		assertEquals(R.drawable.error, ChargingImages.getChargingImageLarge(null, true));
		assertEquals(R.drawable.error, ChargingImages.getChargingImageLarge(BatteryChargingSpotType.INVALID, false));
		assertEquals(R.anim.hb_charging_fast, ChargingImages.getChargingImageLarge(BatteryChargingSpotType.FAST_CHARGING, true));
	}

	@Test
	public void distancesAreShownInTheLocalesUnit() {
		DisplayFormat.initialize(Locale.UK);
		// Under the UK locale a true flag converts 10 to 6.2, as kilometres to miles. Under France
		// a false flag converts 10 to 16.1, as miles to kilometres. The other flag leaves 10
		// unchanged, and the delta of 0 demands the exact one-decimal result.
		assertEquals(6.2f, DisplayFormat.formatDistance(10, true), 0);
		assertEquals(10f, DisplayFormat.formatDistance(10, false), 0);
		DisplayFormat.initialize(Locale.FRANCE);
		assertEquals(16.1f, DisplayFormat.formatDistance(10, false), 0);
		assertEquals(10f, DisplayFormat.formatDistance(10, true), 0);
		DisplayFormat.initialize(Locale.ITALY);
		assertEquals(1, DisplayFormat.getDistanceUnit());
	}
}
