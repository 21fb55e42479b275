/*
 * Drives the driving-mode screen under Robolectric while reading and changing the static Gateway
 * maps directly. Bob's account opens the DrivingModeGDC variant and alice's opens
 * DrivingModeMyRenault. Each test checks the screen's texts and also the owner the gateway records
 * for each VIN after OK. Some tests change a car or an account before opening the screen, to force
 * a special case. The box helper returns the toggle the tests click to switch between connecting
 * and disconnecting.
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
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.association.VinEntry;
import com.ralrovex.android.renault.model.association.VinRecord;
import com.ralrovex.android.renault.service.AssociationService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.error.NoVehicleRegistered;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class DrivingModeTest {

	/**
	 * VINs used as keys into Gateway.cars; per the asserts below, GREEN is bob's car and RED and
	 * BLUE are alice's.
	 */
	private static final String BLUE = "VF1AG000000000001";
	private static final String RED = "VF1AG000000000002";
	private static final String GREEN = "VF1AG000000000003";

	/**
	 * Every test reads and mutates the static Gateway maps, so this setup runs before each one.
	 */
	@Before
	public void gateway() throws Exception {
		Ui.gateway();
	}

	@Test
	public void gdcCarIsDisconnectedAndConnectedAgain() {
		Activity settings = Ui.menu(Ui.signIn("bob", "bob-pw"), "Settings");
		Activity gdc = Ui.open(settings, "Driving mode");
		assertEquals(DrivingModeGDC.class, gdc.getClass());
		assertEquals(Arrays.asList("Disconnect the car", "Connected", "Car", "VIN", GREEN, "OK", "Cancel"), Ui.texts(gdc));
		// OK with nothing changed goes straight back to SettingsMenu, with no result dialog.
		assertEquals(SettingsMenu.class, Ui.open(gdc, "OK").getClass());

		gdc = Ui.open(settings, "Driving mode");
		// Clicking the box switches the second text to Disconnected at once; the owner is checked
		// only after OK.
		box(gdc).performClick();
		assertEquals("Disconnected", Ui.texts(gdc).get(1));
		Activity done = Ui.open(gdc, "OK");
		assertEquals(DrivingModeDialog.class, done.getClass());
		assertEquals("Your car was disconnected.", Ui.texts(done).get(0));
		assertNull(Gateway.cars.get(GREEN).owner);

		// Reopening after the dialog shows the box checked and the state Disconnected, so the
		// screen reads the state back; a second click reconnects and the owner becomes bob again.
		gdc = Ui.open(Ui.open(done, "OK"), "Driving mode");
		assertTrue(box(gdc).isChecked());
		assertEquals("Disconnected", Ui.texts(gdc).get(1));
		box(gdc).performClick();
		assertEquals("Your car was connected.", Ui.texts(Ui.open(gdc, "OK")).get(0));
		assertEquals("bob", Gateway.cars.get(GREEN).owner);
	}

	@Test
	public void noServiceStatusOrNoCarsOpenNoCrash() {
		// With a null service the gateway sends no ServiceStatus element, yet the screen must
		// still open and show Connected.
		Gateway.cars.get(GREEN).service = null;
		Activity settings = Ui.menu(Ui.signIn("bob", "bob-pw"), "Settings");
		assertEquals(Arrays.asList("Disconnect the car", "Connected"), Ui.texts(Ui.open(settings, "Driving mode")).subList(0, 2));
		// With bob's car list emptied, the same menu entry opens NoVehicleRegistered instead.
		Gateway.accounts.get("bob").cars.clear();
		assertEquals(NoVehicleRegistered.class, Ui.open(settings, "Driving mode").getClass());

		Gateway.cars.get(RED).service = null;
		Activity renault = Ui.open(Ui.menu(Ui.signIn("alice", "alice-pw"), "Settings"), "Driving mode");
		assertEquals(Arrays.asList("Disconnect the car", "Connected"), Ui.texts(renault).subList(0, 2));
	}

	@Test
	public void tooManyChangesShowTheirDialog() {
		// With changes at 5, Gateway.associate refuses because 5 >= MAX_CHANGES (5) and fails with
		// 141118. The dialog therefore shows the too-many-changes text and the owner stays bob.
		Gateway.cars.get(GREEN).changes = 5;
		Activity gdc = Ui.open(Ui.menu(Ui.signIn("bob", "bob-pw"), "Settings"), "Driving mode");
		box(gdc).performClick();
		assertEquals("The driving mode was changed too many times. Try again later.",
				Ui.texts(Ui.open(gdc, "OK")).get(0));
		assertEquals("bob", Gateway.cars.get(GREEN).owner);
	}

	@Test
	public void myRenaultSwitchesToTheOtherCarAndDisconnects() {
		Activity settings = Ui.menu(Ui.signIn("alice", "alice-pw"), "Settings");
		Activity renault = Ui.open(settings, "Driving mode");
		assertEquals(DrivingModeMyRenault.class, renault.getClass());
		assertEquals(Arrays.asList("Disconnect the car", "Connected", "Car", "Red"), Ui.texts(renault).subList(0, 4));
		assertFalse(box(renault).isChecked());

		// Position 0 selects the Blue car. After OK the gateway's add call first drops alice's
		// association with Red, so Blue ends up owned by alice and Red by nobody.
		Ui.views(renault, Spinner.class).get(0).setSelection(0);
		Activity done = Ui.open(renault, "OK");
		assertEquals("Your car was connected.", Ui.texts(done).get(0));
		assertEquals(BLUE, UserAccount.getCurrentUser().getCurrentVehicle().getVin());
		assertEquals("alice", Gateway.cars.get(BLUE).owner);
		assertNull(Gateway.cars.get(RED).owner);

		renault = Ui.open(Ui.open(done, "OK"), "Driving mode");
		assertEquals("Blue", Ui.texts(renault).get(3));
		box(renault).performClick();
		assertEquals("Your car was disconnected.", Ui.texts(Ui.open(renault, "OK")).get(0));
		assertNull(Gateway.cars.get(BLUE).owner);
		// Reopening from the first settings activity shows the box checked, because Blue is now
		// disconnected.
		assertTrue(box(Ui.open(settings, "Driving mode")).isChecked());
	}

	@Test
	public void vehicleAssociationsAreRemovedByVin() {
		// Calls the association service directly, with no screen involved.
		AssociationService service = ServiceFactory.getAssociationService();
		VinEntry entry = new VinEntry();
		entry.setVIN(RED);
		assertEquals(200, service.removeVehicleAssociation(entry).getHttpCode());
		assertNull(Gateway.cars.get(RED).owner);

		VinRecord record = new VinRecord();
		record.setVIN(GREEN);
		assertEquals(200, service.removeVehicleAssociationDeprovisioning(record).getHttpCode());
		assertNull(Gateway.cars.get(GREEN).owner);
		// A second deprovisioning of the now ownerless car must fail. The gateway answers 141509,
		// which arrives as a RalroVexException carrying that code. Reaching the throw below means
		// no exception came.
		try {
			service.removeVehicleAssociationDeprovisioning(record);
		} catch (com.ralrovex.android.renault.exception.RalroVexException e) {
			assertEquals(141509, e.getFailureResponse().getErrorCode());
			return;
		}
		throw new AssertionError("a car with no association was removed");
	}

	/**
	 * Takes the first CheckBox on the screen as the driving-mode toggle.
	 */
	private static CheckBox box(Activity drivingMode) {
		return Ui.views(drivingMode, CheckBox.class).get(0);
	}
}
