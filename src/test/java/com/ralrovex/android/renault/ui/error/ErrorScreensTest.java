/*
 * Signs in with accounts whose gateway data lead to error paths and checks the screen or dialog
 * each one ends on. These are an internal error screen, a vehicle status screen, a return to
 * sign-in, a general error while the gateway is stopped, error labels on home, and the Settings
 * entries for an invalid contract or no vehicle.
 */
package com.ralrovex.android.renault.ui.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralrovex.android.renault.Ui;
import com.ralrovex.android.renault.ui.LoginScreen;
import com.ralrovex.android.renault.ui.home.HomeScreen;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class ErrorScreensTest {

	@Before
	public void gateway() throws Exception {
		Ui.gateway();
	}

	@Test
	public void anInternalErrorCodeShowsTheInternalErrorScreen() {
		Activity home = Ui.signIn("erin", "erin-pw");
		// Home starts the error screen itself and finishes, so the error screen is the next
		// activity started from home.
		Activity error = Ui.next(home);
		assertEquals(InternalError.class, error.getClass());
		assertEquals(Arrays.asList("An internal error occurred.", "Error code: 150001", "Try again later."),
				Ui.texts(error));
		assertTrue(home.isFinishing());
	}

	@Test
	public void aDeactivatedServiceShowsTheVehicleStatus() {
		Activity status = Ui.next(Ui.signIn("dave", "dave-pw"));
		assertEquals(VehicleStatus.class, status.getClass());
		assertEquals("Car not connected", status.getTitle().toString());
		assertEquals(Arrays.asList("No vehicle connected", "No vehicle is connected to this account."),
				Ui.texts(status));
	}

	@Test
	public void code161003GoesBackToSignIn() {
		Activity home = Ui.signIn("frank", "frank-pw");
		// The intent is read from the shadow without opening it, because only its target and flags
		// are checked: LoginScreen with exactly FLAG_ACTIVITY_CLEAR_TOP.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginScreen.class.getName(), intent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
	}

	@Test
	public void anUnreachableGatewayShowsTheGeneralError() throws Exception {
		// The gateway is restarted in finally so later tests find it running. While it is stopped,
		// sign-in opens nothing and shows the general error dialog.
		Gateway.stop();
		try {
			assertNull(Ui.started(Ui.signIn(Ui.login(), "alice", "alice-pw")));
			assertEquals("Error: The service cannot be reached. Try again later.", Ui.dialog());
		} finally {
			Gateway.start();
		}
	}

	@Test
	public void dashboardLabelsShowTheVehicleStateOnHome() {
		Activity home = Ui.signIn("grace", "grace-pw");
		assertEquals(HomeScreen.class, home.getClass());
		assertEquals("Contract", home.getTitle().toString());
		// For this account, home shows only the contract error texts under the title Contract,
		// instead of the car's data.
		assertEquals(Arrays.asList("Invalid contract", "Your contract ID is not valid."), Ui.texts(home));

		home = Ui.signIn("henry", "henry-pw");
		assertEquals("Car not connected", home.getTitle().toString());
		assertEquals(Arrays.asList("No vehicle connected", "No vehicle is connected to this account."), Ui.texts(home));
	}

	@Test
	public void notificationsForAnInvalidContractShowTheErrorAndLoadNothing() {
		Activity settings = Ui.menu(Ui.signIn("grace", "grace-pw"), "Settings");
		// Calls are counted after Settings opens. Tapping Notifications must start nothing, send
		// no request and leave the Contract title in place.
		int calls = Gateway.calls;
		Ui.click(settings, "Notifications");
		assertNull(Ui.started(settings));
		assertEquals("Contract", settings.getTitle().toString());
		assertEquals(calls, Gateway.calls);
	}

	@Test
	public void drivingModeWithoutAContractShowsNoVehicleRegistered() {
		Activity none = Ui.open(Ui.menu(Ui.signIn("henry", "henry-pw"), "Settings"), "Driving mode");
		assertEquals(NoVehicleRegistered.class, none.getClass());
		assertEquals("No vehicle registered", none.getTitle().toString());
		assertEquals(Arrays.asList("No vehicle", "Register your car to use this service."), Ui.texts(none));

		// A second account opens the same screen, with a different message.
		none = Ui.open(Ui.menu(Ui.signIn("judy", "judy-pw"), "Settings"), "Driving mode");
		assertEquals(NoVehicleRegistered.class, none.getClass());
		assertEquals(Arrays.asList("No vehicle", "Register your car on the owners' web site to use this service."),
				Ui.texts(none));
	}
}
