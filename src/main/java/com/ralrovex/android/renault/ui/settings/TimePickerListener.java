/*
 * Receives the time chosen in the picker, shows it in the start or end row and stores it in the
 * matching DateTime on DeliverNotification, then sets the end time's date against the start time.
 */
package com.ralrovex.android.renault.ui.settings;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
	private final boolean isStartTime;
	final ShowTimePickerRunnable parent;

	TimePickerListener(ShowTimePickerRunnable parent, boolean isStartTime) {
		this.parent = parent;
		this.isStartTime = isStartTime;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

		// Zero-padded 24-hour text: hour 7 and minute 5 give "07:05".
		String timeText = String.format("%02d:%02d", hourOfDay, minute);
		if (isStartTime) {
			parent.notification.startTimeItem.setRText(timeText);
			// Writes into the existing startTime and endTime objects, so both must be non-null
			// when the picker reports a time.
			parent.notification.startTime.setHour(hourOfDay);
			parent.notification.startTime.setMinute(minute);
		} else {
			parent.notification.endTimeItem.setRText(timeText);
			
			parent.notification.endTime.setHour(hourOfDay);
			parent.notification.endTime.setMinute(minute);
		}
		// After either change, an end earlier than the start rolls over to the next day. Start
		// 22:00 with end 06:30 gives end date = start date + 1. Equal times stay on the same day.
		int startHour = parent.notification.startTime.getHour();
		int startMinute = parent.notification.startTime.getMinute();
		int endHour = parent.notification.endTime.getHour();
		int endMinute = parent.notification.endTime.getMinute();
		// The end's year is copied from the start before its day is set.
		parent.notification.endTime.setYear(parent.notification.startTime.getYear());
		parent.notification.endTime.setMonth(parent.notification.startTime.getMonth() - 1);
		if (startHour > endHour || (startHour == endHour && startMinute > endMinute)) {
			parent.notification.endTime.setDay(parent.notification.startTime.getDay() + 1);
		} else {
			parent.notification.endTime.setDay(parent.notification.startTime.getDay());
		}
	}
}
