/*
 * On click, opens the Timer's time picker preset to the given date's hour and minute, read in the
 * local time zone.
 */
package com.ralrovex.android.renault.ui.ac;

import android.view.View;

import java.util.Date;

class TimePickerClickListener implements View.OnClickListener {

	final Timer timer;

	private final Date date;

	TimePickerClickListener(Timer timer, Date date) {
		this.timer = timer;
		this.date = date;
	}

	@Override
	public void onClick(View view) {
		timer.createTimePicker(date.getHours(), date.getMinutes()).show();
	}
}
