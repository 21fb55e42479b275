/*
 * Drives the A/C menu of the signed-in account's current car: the pre-heating timer's status, set
 * and cancel screens, and immediate activation. The Before step opens the menu from home, so each
 * test starts with only Timer and Activate A/C shown. setTimer clicks a button that shows a time
 * picker, picks the time and returns the screen that choice opens.
 */
package com.ralrovex.android.renault.ui.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralrovex.android.renault.Ui;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class ACMenuTest {

	private Activity home;
	private Activity ac;

	@Before
	public void openACMenu() throws Exception {
		Ui.gateway();
		home = Ui.signIn("alice", "alice-pw");
		ac = Ui.menu(home, "A/C");
		assertEquals(Arrays.asList("Timer", "Activate A/C"), Ui.texts(ac));
	}

	@Test
	public void timerStatusShowsNoTimer() {
		Activity timer = Ui.open(ac, "Timer");
		assertEquals(Timer.class, timer.getClass());
		assertEquals(Arrays.asList("Pre-heating timer", "No timer is set.", "Set"), Ui.texts(timer));
	}

	@Test
	public void aSetTimerIsShownByTheTimerStatus() {
		LocalTime start = LocalTime.now().plusHours(3);
		Activity set = setTimer(Ui.open(ac, "Timer"), "Set", start);
		assertEquals(TimerSetDialog.class, set.getClass());
		// Three hours ahead stays above the one-hour minimum. The date in the message is matched
		// as any date, so a time that wraps past midnight still passes; only the HH:mm part must
		// be the picked time.
		String time = String.format("%02d:%02d", start.getHour(), start.getMinute());
		assertTrue(Ui.texts(set).get(0), Ui.texts(set).get(0).matches("The timer is set\\. ../../.... " + time));

		Activity timer = Ui.open(Ui.open(set, "OK"), "Timer");
		List<String> texts = Ui.texts(timer);
		// Once a timer is set, the status screen shows Starts at, then the start time at index 2,
		// then Cancel and Set new timer in place of Set.
		assertEquals(Arrays.asList("Pre-heating timer", "Starts at"), texts.subList(0, 2));
		assertTrue(texts.get(2).endsWith(" " + time));
		assertEquals(Arrays.asList("Cancel", "Set new timer"), texts.subList(3, 5));
	}

	@Test
	public void aTimeAlreadyPastTodayIsSetForTomorrow() {
		LocalDateTime now = LocalDateTime.now();
		// Picking the current hour and minute gives a time already reached today, so the app sets
		// it for tomorrow. The message shows tomorrow's date, and the timer stored on the car in
		// the gateway lies in the future.
		Activity set = setTimer(Ui.open(ac, "Timer"), "Set", now.toLocalTime());
		assertEquals("The timer is set. " + now.plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")),
				Ui.texts(set).get(0));
		assertTrue(Gateway.cars.get("VF1AG000000000002").timer.isAfter(Instant.now()));
	}

	@Test
	public void aTimerUnderAnHourAwayIsTooShort() {
		// Thirty minutes ahead is under the one-hour limit, so the app shows the too-short message
		// instead of a set date.
		Activity set = setTimer(Ui.open(ac, "Timer"), "Set", LocalTime.now().plusMinutes(30));
		assertEquals("The time is less than an hour away: pre-heating starts now.", Ui.texts(set).get(0));
	}

	@Test
	public void cancelClearsTheTimerAndNoKeepsIt() {
		Activity set = setTimer(Ui.open(ac, "Timer"), "Set", LocalTime.now().plusHours(3));
		Activity timer = Ui.open(Ui.open(set, "OK"), "Timer");

		Activity cancel = Ui.open(timer, "Cancel");
		assertEquals("Cancel the pre-heating timer?", Ui.texts(cancel).get(0));
		// No returns to the Timer status screen. The second Cancel is confirmed with Yes, and
		// after that the status shows no timer again.
		assertEquals(Timer.class, Ui.open(cancel, "No").getClass());

		cancel = Ui.open(timer, "Cancel");
		Activity cancelled = Ui.open(cancel, "Yes");
		assertEquals(CancelSuccess.class, cancelled.getClass());
		assertEquals("The pre-heating timer was cancelled.", Ui.texts(cancelled).get(0));
		assertEquals("No timer is set.", Ui.texts(Ui.open(Ui.open(cancelled, "OK"), "Timer")).get(1));
	}

	@Test
	public void activateStartsPreHeatingAndHomeShowsIt() {
		Activity activate = Ui.open(ac, "Activate A/C");
		assertEquals(Arrays.asList("Start pre-heating now?", "Yes", "No"), Ui.texts(activate));
		Activity sent = Ui.open(activate, "Yes");
		assertEquals(ActivateDialog.class, sent.getClass());
		assertEquals("The pre-heating request was sent.", Ui.texts(sent).get(0));

		List<String> texts = Ui.texts(Ui.menu(sent, "Home"));
		int row = texts.indexOf("Last started");
		// After the request, Home's Last started row changes from --- to a dd/MM/yyyy HH:mm value.
		assertTrue(texts.get(row + 1).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
	}

	/** Picks the time in the timer's picker and returns the screen the setting opens. */
	private static Activity setTimer(Activity timer, String button, LocalTime time) {
		Ui.click(timer, button);
		Ui.pickTime(time.getHour(), time.getMinute());
		// The picker's choice starts the next screen from the timer activity, so Ui.next reads it
		// from there.
		return Ui.next(timer);
	}
}
