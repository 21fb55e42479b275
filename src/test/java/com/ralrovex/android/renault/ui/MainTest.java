/*
 * Checks the splash timing. Main starts LoginScreen and finishes itself once five seconds of
 * main-looper time have passed, and the form it starts shows the expected texts.
 */
package com.ralrovex.android.renault.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralrovex.android.renault.Ui;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void splashOpensTheSignInFormAfterFiveSeconds() {
		ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
		// The paused looper moves its clock only when idled. After 4900 ms nothing has started,
		// and the next 100 ms reach the 5-second mark exactly.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(main.get()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		Intent next = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(main.get().isFinishing());

		// The started intent is turned into an activity by hand, as Ui.next does, so the form's
		// texts can be read.
		LoginScreen login = Robolectric.buildActivity(LoginScreen.class, next).setup().get();
		assertEquals(Arrays.asList("User ID", "Password", "Remember me", "Sign in", "Forgot password"),
				Ui.texts(login));
	}
}
