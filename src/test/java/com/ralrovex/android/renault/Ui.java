package com.ralrovex.android.renault;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.ralrovex.android.renault.ui.Main;

import gateway.Gateway;

/** Drives the app's screens the way a user does, against the stand-in gateway. */
public final class Ui {

	/** AsyncTasks run on these threads, counted so that settle can wait for them. */
	private static final ExecutorService background = Executors.newCachedThreadPool();
	private static final AtomicInteger running = new AtomicInteger();

	/** Starts the stand-in gateway once and gives it its first state back. */
	public static void gateway() throws Exception {
		Gateway.start();
		Gateway.reset();
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			running.incrementAndGet();
			background.execute(() -> {
				try {
					task.run();
				} finally {
					running.decrementAndGet();
				}
			});
		});
	}

	/** Starts the app from its launcher and opens the sign-in screen after the splash. */
	public static Activity login() {
		Activity main = Robolectric.buildActivity(Main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return next(main);
	}

	/** Fills in the sign-in form and presses Sign in. */
	public static Activity signIn(Activity login, String userId, String password) {
		type(login, "User ID", userId);
		type(login, "Password", password);
		click(login, "Sign in");
		return login;
	}

	/** Signs in and returns the screen that opens. */
	public static Activity signIn(String userId, String password) {
		return next(signIn(login(), userId, password));
	}

	/** Creates, starts and resumes the activity an intent names. */
	public static Activity open(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks the shown text and returns the screen that opens. */
	public static Activity open(Activity from, String text) {
		click(from, text);
		return next(from);
	}

	/** Opens the activity the given one started last, after its tasks have run. */
	public static Activity next(Activity from) {
		settle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
		return open(intent);
	}

	/** The class of the activity the given one started last, after its tasks have run. */
	public static String started(Activity from) {
		settle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	/** Every text and hint shown in the activity's list, top to bottom. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		for (TextView view : views(activity, TextView.class)) {
			CharSequence shown = view.getText().length() > 0 ? view.getText() : view.getHint();
			if (shown != null && shown.length() > 0) {
				texts.add(shown.toString());
			}
		}
		return texts;
	}

	/** The shown views of that type in the activity's list, top to bottom. */
	public static <T extends View> List<T> views(Activity activity, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(activity.getWindow().getDecorView().findViewById(R.id.container__root), type, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), type, found);
			}
		}
	}

	/** Types into the text field with that hint. */
	public static void type(Activity activity, String hint, String text) {
		for (EditText field : views(activity, EditText.class)) {
			if (hint.equals(String.valueOf(field.getHint()))) {
				field.setText(text);
				return;
			}
		}
		fail("no field " + hint + " in " + texts(activity));
	}

	/** Clicks the shown text, or the row or button that holds it. */
	public static void click(Activity activity, String text) {
		for (TextView view : views(activity, TextView.class)) {
			if (text.equals(view.getText().toString())) {
				View target = view;
				while (!target.isClickable() && target.getParent() instanceof View) {
					target = (View) target.getParent();
				}
				target.performClick();
				settle();
				return;
			}
		}
		fail("no " + text + " in " + texts(activity));
	}

	/** The titles of the options menu's shown items. */
	public static List<String> menu(Activity activity) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).isVisible()) {
				titles.add(menu.getItem(i).getTitle().toString());
			}
		}
		return titles;
	}

	/** Picks the options menu's item with that title and returns the screen it opens. */
	public static Activity menu(Activity activity, String title) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (title.equals(menu.getItem(i).getTitle().toString())) {
				activity.onOptionsItemSelected(menu.getItem(i));
				return next(activity);
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/** Picks a time in the time picker shown last and presses its positive button. */
	public static void pickTime(int hour, int minute) {
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** The title and message of the dialog shown last, or null when none is showing. */
	public static String dialog() {
		settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
			return null;
		}
		return shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage();
	}

	/** Runs the main looper and waits for the AsyncTasks until nothing is left to do. */
	public static void settle() {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (running.get() == 0) {
				shadowOf(Looper.getMainLooper()).idle();
				if (running.get() == 0) {
					return;
				}
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("tasks still running");
	}
}
