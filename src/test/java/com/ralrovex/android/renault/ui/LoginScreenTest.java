/*
 * Signs in through the login form against Gateway and checks where each account ends up. A valid
 * account opens home with its cars loaded. A wrong password, an inactive user or an empty field
 * shows a dialog and opens no screen. Remember me keeps only the user id. The Before step starts
 * the gateway from its reset state for every test.
 */
package com.ralrovex.android.renault.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.ralrovex.android.renault.Ui;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.ui.home.HomeScreen;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

	@Before
	public void gateway() throws Exception {
		Ui.gateway();
	}

	@Test
	public void signInOpensHomeWithTheAccountAndItsCars() {
		Activity home = Ui.signIn("alice", "alice-pw");

		assertEquals(HomeScreen.class, home.getClass());
		UserAccount user = UserAccount.getCurrentUser();
		assertEquals("alice", user.getUserId());
		assertEquals(2, user.getVehicles().size());
		// The current car is this VIN out of the two returned. Its 80 percent charge and the
		// displayed label both come from the same sign-in.
		assertEquals("VF1AG000000000002", user.getCurrentVehicle().getVin());
		assertTrue(user.getCurrentVehicle().isAssociated());
		assertEquals(80, user.getCurrentVehicle().getCurrentData().getStateOfCharge().getBatteryStatus()
				.getBatteryRemainingPercent());
		assertEquals(true, user.getUserDisplayedInformationResponse().getUserDiaplayedLabel()
				.isDisplayed("EV_TCU011_BATT_MAIN"));
	}

	@Test
	public void wrongPasswordAndInactiveUserShowTheirDialogs() {
		// Ui.started is null when the form opened nothing, so a refused sign-in leaves the user on
		// the login screen. Ui.dialog gives the alert as "title: message".
		assertNull(Ui.started(Ui.signIn(Ui.login(), "alice", "wrong")));
		assertEquals("Sign in failed: The user ID or password is not valid.", Ui.dialog());

		assertNull(Ui.started(Ui.signIn(Ui.login(), "carol", "carol-pw")));
		assertEquals("Sign in failed: This user is not active yet.", Ui.dialog());
	}

	@Test
	public void emptyFieldsAreRefusedWithoutARequest() {
		// Gateway.calls counts requests. If it is unchanged after both empty-field attempts, the
		// form refused them before any request was sent.
		int calls = Gateway.calls;
		assertNull(Ui.started(Ui.signIn(Ui.login(), "alice", "")));
		assertEquals("Sign in failed: The user ID or password is not valid.", Ui.dialog());
		assertNull(Ui.started(Ui.signIn(Ui.login(), "", "alice-pw")));
		assertEquals(calls, Gateway.calls);
	}

	@Test
	public void rememberMeKeepsTheUserIdButNeverThePassword() {
		Activity login = Ui.login();
		// The second EditText is the password field, and it must use the password variation so its
		// text is masked.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				Ui.views(login, EditText.class).get(1).getInputType());
		Ui.click(login, "Remember me");
		Ui.next(Ui.signIn(login, "alice", "alice-pw"));
		// After a sign-in with Remember me ticked, a fresh login screen shows the saved id in
		// place of the User ID hint. No password is kept in the activity's preferences.
		assertEquals(Arrays.asList("alice", "Password", "Remember me", "Sign in", "Forgot password"),
				Ui.texts(Ui.login()));
		assertNull(login.getPreferences(Context.MODE_PRIVATE).getString("password", null));

		login = Ui.login();
		// A click on the already ticked box unticks it, so the next login screen shows the bare
		// hint again.
		Ui.click(login, "Remember me");
		Ui.next(Ui.signIn(login, "alice", "alice-pw"));
		assertEquals(Arrays.asList("User ID", "Password", "Remember me", "Sign in", "Forgot password"),
				Ui.texts(Ui.login()));
	}

	@Test
	public void forgotPasswordShowsItsDialog() {
		Ui.click(Ui.login(), "Forgot password");
		assertEquals("Forgot password: Go to the owners' web site to reset your password.", Ui.dialog());
	}
}
