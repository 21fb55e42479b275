/*
 * Checks alice's notification settings against the Gateway account data. It covers what the screen
 * shows, that Save writes the choices and raises the account's revision, that the do-not-notify
 * hours are picked and sent, and that an account without settings opens nothing. The @Before
 * method also asserts the menu's three entries, so any change to that menu fails every test here.
 */
package com.ralrovex.android.renault.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.ralrovex.android.renault.Ui;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

	private Activity settings;

	@Before
	public void openSettings() throws Exception {
		Ui.gateway();
		settings = Ui.menu(Ui.signIn("alice", "alice-pw"), "Settings");
		assertEquals(Arrays.asList("Notifications", "Driving mode", "Legal information"), Ui.texts(settings));
	}

	@Test
	public void notificationSettingsShowWhatTheGatewayHolds() {
		Activity notifications = Ui.open(settings, "Notifications");
		assertEquals(NotificationSettings.class, notifications.getClass());
		assertEquals(Arrays.asList("Charging status", "Email", "Charge start", "None", "Charge end", "None",
				"Charging problem", "SMS", "Low battery", "None", "Low battery reminder", "None",
				"Deliver notifications", "At any time", "Save", "Cancel"), Ui.texts(notifications));
	}

	@Test
	public void saveSendsTheChoicesAndCancelGoesBack() {
		Activity notifications = Ui.open(settings, "Notifications");
		// The second spinner is Charge start, which shows None; position 0 selects Email, as the
		// reopened screen confirms.
		Ui.views(notifications, Spinner.class).get(1).setSelection(0);
		Activity saved = Ui.open(notifications, "Save");
		assertEquals(NotificationSettingsDialog.class, saved.getClass());
		assertEquals("Your notification settings were saved.", Ui.texts(saved).get(0));
		// The gateway's set call raises the revision by one, from the initial 1 to 2.
		assertEquals(2, Gateway.accounts.get("alice").revision);

		settings = Ui.open(saved, "OK");
		notifications = Ui.open(settings, "Notifications");
		assertEquals(Arrays.asList("Charging status", "Email", "Charge start", "Email"),
				Ui.texts(notifications).subList(0, 4));
		assertEquals(SettingsMenu.class, Ui.open(notifications, "Cancel").getClass());
	}

	@Test
	public void doNotNotifyHoursAreSetAndSent() {
		Activity notifications = Ui.open(settings, "Notifications");
		Activity deliver = Ui.open(notifications, "At any time");
		assertEquals(DeliverNotification.class, deliver.getClass());
		CheckBox anytime = Ui.views(deliver, CheckBox.class).get(0);
		// "At any time" starts checked with the Start and End rows greyed; unchecking it enables
		// them.
		assertTrue(anytime.isChecked());
		assertFalse(rowsEnabled(deliver));
		anytime.performClick();
		assertTrue(rowsEnabled(deliver));

		Ui.click(deliver, "Start");
		Ui.pickTime(22, 0);
		Ui.click(deliver, "End");
		Ui.pickTime(7, 0);
		assertEquals(Arrays.asList("Not between", "Start", "22:00", "End", "07:00"), Ui.texts(deliver).subList(1, 6));
		// Picking Start again at 05:00 replaces 22:00, so the summary reads 05:00 to 07:00.
		Ui.click(deliver, "Start");
		Ui.pickTime(5, 0);

		notifications = Ui.open(deliver, "Done");
		assertEquals(NotificationSettings.class, notifications.getClass());
		assertTrue(Ui.texts(notifications).contains("Not between 05:00  07:00"));
		Ui.open(notifications, "Save");
		Gateway.Account alice = Gateway.accounts.get("alice");
		// The stored start and end must be two hours apart, 05:00 to 07:00. This also requires the
		// app to send both values in a form Instant.parse accepts.
		assertEquals(Duration.ofHours(2), Duration.between(Instant.parse(alice.doNotNotifyStart), Instant.parse(alice.doNotNotifyEnd)));
		assertTrue(Ui.texts(Ui.open(settings, "Notifications")).contains("Not between 05:00  07:00"));
	}

	@Test
	public void anAccountWithoutSettingsStaysOnTheMenu() {
		// With hasSettings false the gateway omits NotificationSettings, and the menu must then
		// start no activity.
		Gateway.accounts.get("alice").hasSettings = false;
		Ui.click(settings, "Notifications");
		assertNull(Ui.started(settings));
	}

	/** Whether the start and end rows show in the enabled colour. */
	private static boolean rowsEnabled(Activity deliver) {
		// Uses the fourth TextView as the probe and treats opaque black as the enabled colour.
		return Ui.views(deliver, android.widget.TextView.class).get(3).getCurrentTextColor() == 0xff000000;
	}
}
