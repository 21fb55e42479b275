/*
 * Checks the home screen against the car data in Gateway.cars. It covers the rows and battery
 * image after sign-in, and the Update button with its wait until the allowed time. It also covers
 * the detail screen each row opens, the options-menu items the labels allow, and the dashboard
 * service called directly. The image helper reads the resource a shown ImageView's drawable was
 * made from, so images are checked by resource id.
 */
package com.ralrovex.android.renault.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.Ui;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.dashboard.CallerType;
import com.ralrovex.android.renault.model.dashboard.CurrentDataRequest;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResult;
import com.ralrovex.android.renault.model.dashboard.GetCurrentDataRequestMessage;
import com.ralrovex.android.renault.model.dashboard.HeaderedRequest;
import com.ralrovex.android.renault.service.EVDashboardService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.ac.ACMenu;
import com.ralrovex.android.renault.ui.battery.BatteryMenu;
import com.ralrovex.android.renault.ui.chargespot.ChargeSpotMenu;
import com.ralrovex.android.renault.ui.settings.SettingsMenu;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * The VIN of the signed-in account's current car, used as the key into Gateway.cars.
	 */
	private static final String RED = "VF1AG000000000002";

	@Before
	public void gateway() throws Exception {
		Ui.gateway();
	}

	@Test
	public void homeShowsTheCurrentCarAsTheGatewayHasIt() {
		// Set before sign-in so that the first fetch already reports charging. Index 0 of the
		// texts is the Status at header, so the rows start at 1.
		Gateway.cars.get(RED).charging = true;
		Activity home = Ui.signIn("alice", "alice-pw");

		List<String> texts = Ui.texts(home);
		assertEquals(Arrays.asList("Battery charge level", "80", "%", "Estimated distance", "74.6", "miles",
				"Current charge status", "Charging now", "Plugged in", "Next charge"), texts.subList(1, 11));
		assertTrue(texts.get(0).startsWith("Status at "));
		// The car's next charge is at 01:30 UTC, shown in local time.
		int minute = ((30 + TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000) % 60 + 60) % 60;
		// The local minute of 01:30 UTC is 30 plus the zone offset in minutes, folded into 0 to
		// 59. At UTC+1 it stays 30. At UTC+5:30 it is (30+330)%60 = 0. At UTC-2:45, (30-165)%60 is
		// -15, plus 60 is 45, which gives 22:45. The hour is not checked.
		assertTrue(texts.get(11).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:" + String.format("%02d", minute)));
		assertEquals(Arrays.asList("Last charge", "Last charge successful", "Pre-heating", "Timer set for", "---",
				"Last started", "---", "Update"), texts.subList(12, 20));
		assertEquals(R.anim.hb_battery_lv_80, image(home, 0));

		Activity older = Ui.signIn("ivan", "ivan-pw");
		// This car has no next-charge or pre-heating rows, so Last charge follows Plugged in
		// directly. Its 25 percent shows the lv_20 battery resource.
		assertEquals(Arrays.asList("Battery charge level", "25", "%", "Estimated distance", "23.0", "miles",
				"Current charge status", "Not charging", "Plugged in", "Last charge", "Last charge successful",
				"Update"), Ui.texts(older).subList(1, 13));
		assertEquals(R.anim.hb_battery_lv_20, image(older, 0));
	}

	@Test
	public void updateFetchesTheCarAgainAndWaitsForTheAllowedTime() throws Exception {
		Activity home = Ui.signIn("alice", "alice-pw");
		// Changed after sign-in, so only the Update click can bring 90 onto the screen and switch
		// the image to lv_90.
		Gateway.cars.get(RED).battery = 90;
		Ui.click(home, "Update");
		assertEquals("90", Ui.texts(home).get(2));
		assertEquals(R.anim.hb_battery_lv_90, image(home, 0));

		// With the allowed update time 2 seconds ahead, Update leaves the first button disabled.
		// After a real 2.5 s sleep and a looper idle, the button is enabled again and reads
		// Update.
		Gateway.cars.get(RED).updateOkay = Instant.now().plusSeconds(2);
		Ui.click(home, "Update");
		Button update = Ui.views(home, Button.class).get(0);
		assertFalse(update.isEnabled());
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(update.isEnabled());
		assertEquals("Update", update.getText().toString());
	}

	@Test
	public void rowsOpenTheirDetailScreens() {
		Activity home = Ui.signIn("alice", "alice-pw");
		Activity notCharging = Ui.open(home, "Not charging");
		assertEquals(NotCharging.class, notCharging.getClass());
		assertEquals(Arrays.asList("Spot type", "Normal charger (16 A)", "Remaining time", "---"), Ui.texts(notCharging));
		assertEquals(R.drawable.charging_not_16a, image(notCharging, 0));

		// The next-charge row's text is a date that depends on the zone, so it is taken from index
		// 11 of home's texts.
		Activity nextCharge = Ui.open(home, Ui.texts(home).get(11));
		assertEquals(NextCharge.class, nextCharge.getClass());
		assertEquals(Arrays.asList("Scheduler", "Activated", "Next scheduled charge"), Ui.texts(nextCharge).subList(0, 3));
		assertEquals(Arrays.asList("Off-board scheduler", "Synchronized"), Ui.texts(nextCharge).subList(4, 6));

		Activity lastCharge = Ui.open(home, "Last charge successful");
		assertEquals(LastChargeSuccess.class, lastCharge.getClass());
		assertEquals(Arrays.asList("Percentage", "80%"), Ui.texts(lastCharge).subList(6, 8));

		// Charging is set and Update clicked so that the status row becomes Charging now before it
		// is clicked.
		Gateway.cars.get(RED).charging = true;
		Ui.click(home, "Update");
		Activity charging = Ui.open(home, "Charging now");
		assertEquals(ChargingNow.class, charging.getClass());
		assertEquals(Arrays.asList("Spot type", "Semi-quick charger", "Remaining time", "1 h 0 min"),
				Ui.texts(charging));

		// This account's last charge failed, so its row reads Last charge unsuccessful and opens
		// LastChargeUnsuccess.
		Activity failed = Ui.signIn("bob", "bob-pw");
		Activity unsuccess = Ui.open(failed, "Last charge unsuccessful");
		assertEquals(LastChargeUnsuccess.class, unsuccess.getClass());
		assertEquals("The last charge did not complete.", Ui.texts(unsuccess).get(4));
	}

	@Test
	public void optionsMenuShowsWhatTheLabelsAllowAndOpensEachScreen() {
		Activity home = Ui.signIn("alice", "alice-pw");
		// The menu depends on the account's labels: the first account has all five items, the
		// second has no A/C, and the third has only Home and Settings.
		assertEquals(Arrays.asList("Home", "Battery", "A/C", "Charge spots", "Settings"), Ui.menu(home));
		assertEquals(Arrays.asList("Home", "Battery", "Charge spots", "Settings"), Ui.menu(Ui.signIn("ivan", "ivan-pw")));
		assertEquals(Arrays.asList("Home", "Settings"), Ui.menu(Ui.signIn("henry", "henry-pw")));

		home = Ui.signIn("alice", "alice-pw");
		// Each pick goes through onOptionsItemSelected and Ui.next. Home opens another HomeScreen.
		assertEquals(HomeScreen.class, Ui.menu(home, "Home").getClass());
		assertEquals(BatteryMenu.class, Ui.menu(home, "Battery").getClass());
		assertEquals(ACMenu.class, Ui.menu(home, "A/C").getClass());
		assertEquals(ChargeSpotMenu.class, Ui.menu(home, "Charge spots").getClass());
		assertEquals(SettingsMenu.class, Ui.menu(home, "Settings").getClass());
	}

	@Test
	public void dashboardServiceAsksTheCarForAnUpdateAndReportsIt() {
		// The requests are built by hand with the car's VIN and the smartphone caller type. The
		// same header object serves both the update request and the status request.
		RequestHeader header = new RequestHeader();
		header.setVIN(RED);
		header.setCaller(CallerType.SMARTPHONE_APP);
		HeaderedRequest update = new HeaderedRequest();
		update.setRequestHeader(header);
		CurrentDataRequest current = new CurrentDataRequest();
		current.setRequestHeader(header);
		GetCurrentDataRequestMessage status = new GetCurrentDataRequestMessage();
		status.setGetCurrentDataRequest(current);
		EVDashboardService service = ServiceFactory.getEVDashboardService();

		Gateway.cars.get(RED).battery = 42;
		// updateData answers HTTP 200. The status read afterwards is the latest, carries the
		// battery value set just before, and has a manual-update-okay time later than the server
		// time.
		assertEquals(200, service.updateData(update).getHttpCode());
		CurrentDataResult result = service.getUpdateStatus(status);
		assertTrue(result.isLatest());
		assertEquals(42, result.getGetCurrentDataResponse().getStateOfCharge().getBatteryStatus()
				.getBatteryRemainingPercent());
		assertTrue(result.getGetCurrentDataResponse().getManualUpdateOkayTime().compare(
				result.getGetCurrentDataResponse().getServerTime()) > 0);
	}

	private static int image(Activity activity, int index) {
		// index counts the visible ImageViews under container__root in tree order. The shadow
		// reports the resource id the drawable was created from.
		ImageView view = Ui.views(activity, ImageView.class).get(index);
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
