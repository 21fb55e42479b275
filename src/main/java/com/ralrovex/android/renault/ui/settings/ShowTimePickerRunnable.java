/*
 * Opens a time picker for either the start or the end of the do-not-notify window on the
 * DeliverNotification screen, seeded from the stored time, with a TimePickerListener that writes
 * the picked value back.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.DialogInterface;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.ui.control.ChangelessTimePickerDialog;

class ShowTimePickerRunnable implements Runnable {
	final DeliverNotification notification;

	private final String title;
	private final boolean isStartTime;

	ShowTimePickerRunnable(DeliverNotification notification, boolean isStartTime, String title) {
		this.notification = notification;
		this.isStartTime = isStartTime;
		this.title = title;
	}

	@Override
	public void run() {
		DateTime time = isStartTime ? notification.startTime : notification.endTime;
		// With no stored time, the picker starts from a fresh DateTime's hour and minute.
		if (time == null) {
			time = new DateTime();
		}
		ChangelessTimePickerDialog timeDialog = new ChangelessTimePickerDialog(notification, new TimePickerListener(this, isStartTime),
				time.getHour(), time.getMinute(), true);
		timeDialog.setTitle(title);
		// The dialog itself is the positive button's listener, while the negative button gets no
		// listener.
		timeDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				notification.getResources().getString(R.string.deliver_screen_time_picker_ok_button), timeDialog);
		timeDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
			notification.getResources().getString(R.string.deliver_screen_time_picker_cancel_button), (DialogInterface.OnClickListener) null);
		timeDialog.show();
	}
}
