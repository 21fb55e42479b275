/*
 * Drives the Battery menu of the signed-in account's current car: the current-status screen and
 * the charge-now and stop-charging requests. Tests set the car's fields in Gateway.cars before
 * opening a screen, and the app's answers follow from those fields. An unplugged car makes
 * charge-now fail. A car that is charging can be stopped once, and a second stop fails.
 */
package com.ralrovex.android.renault.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralrovex.android.renault.Ui;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class BatteryMenuTest {

	/**
	 * The VIN of the current car after sign-in, used as the key of its entry in Gateway.cars.
	 */
	private static final String RED = "VF1AG000000000002";

	private Activity home;
	private Activity battery;

	@Before
	public void openBatteryMenu() throws Exception {
		Ui.gateway();
		home = Ui.signIn("alice", "alice-pw");
		battery = Ui.menu(home, "Battery");
		assertEquals(Arrays.asList("Current status", "Charge now", "Stop charging"), Ui.texts(battery));
	}

	@Test
	public void currentStatusAsksTheCarAndShowsTheRequest() {
		Activity status = Ui.open(battery, "Current status");
		assertEquals(CurrentStatus.class, status.getClass());
		List<String> texts = Ui.texts(status);
		// Indices 7 to 18 are label and value pairs below the header. Before any request, the
		// request date and the request result both show ---.
		assertEquals(Arrays.asList("Charging status", "Not charging", "Spot type", "Semi-quick charger",
				"Remaining time", "---", "Request date", "---", "Request result", "---", "VIN", RED),
				texts.subList(7, 19));

		Activity sent = Ui.open(status, "Get status");
		assertEquals(CurrentStatusDialog.class, sent.getClass());
		assertEquals("The status request was sent.", Ui.texts(sent).get(0));
		battery = Ui.open(sent, "OK");
		assertEquals(BatteryMenu.class, battery.getClass());

		// After the status request, reopening the screen shows a dd/MM/yyyy HH:mm date at index 14
		// and the result at 15 and 16.
		texts = Ui.texts(Ui.open(battery, "Current status"));
		assertTrue(texts.get(14).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
		assertEquals(Arrays.asList("Request result", "Last charge successful"), texts.subList(15, 17));
	}

	@Test
	public void chargeNowStartsChargingAPluggedInCar() {
		Activity chargeNow = Ui.open(battery, "Charge now");
		assertEquals(Arrays.asList("Plugged in", "Start charging now?", "Yes", "No"), Ui.texts(chargeNow));
		Activity sent = Ui.open(chargeNow, "Yes");
		assertEquals(ChargeNowDialog.class, sent.getClass());
		assertEquals("The charging request was sent.", Ui.texts(sent).get(0));
		// The confirmation screen finishes itself once it has opened the result dialog.
		assertTrue(chargeNow.isFinishing());

		assertTrue(Ui.texts(Ui.menu(sent, "Home")).contains("Charging now"));
	}

	@Test
	public void chargeNowFailsForACarThatIsNotPluggedIn() {
		// Set before the screen opens, so its first text already reads Unplugged.
		Gateway.cars.get(RED).plugged = false;
		Activity chargeNow = Ui.open(battery, "Charge now");
		assertEquals("Unplugged", Ui.texts(chargeNow).get(0));
		Activity failed = Ui.open(chargeNow, "Yes");
		assertEquals(ChargeNowDialog.class, failed.getClass());
		assertEquals("The charging request failed.", Ui.texts(failed).get(0));
	}

	@Test
	public void stopChargingStopsTheCharge() {
		Gateway.cars.get(RED).charging = true;
		Activity stop = Ui.open(battery, "Stop charging");
		Activity sent = Ui.open(stop, "Yes");
		assertEquals(StopChargingDialog.class, sent.getClass());
		assertEquals("The stop charging request was sent.", Ui.texts(sent).get(0));
		assertTrue(Ui.texts(Ui.menu(sent, "Home")).contains("Not charging"));

		// The car is no longer charging, so a second stop request fails.
		Activity again = Ui.open(Ui.menu(sent, "Battery"), "Stop charging");
		assertEquals("The stop charging request failed.", Ui.texts(Ui.open(again, "Yes")).get(0));
	}
}
