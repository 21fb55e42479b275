/*
 * A TimePickerDialog whose constructors pass straight through to the platform dialog.
 */
package com.ralrovex.android.renault.ui.control;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * A TimePickerDialog that ignores time changes while the time is adjusted.
 *
 */
public class ChangelessTimePickerDialog extends TimePickerDialog {

	public ChangelessTimePickerDialog(Context context,
			OnTimeSetListener listener, int hourOfDay, int minute,
			boolean is24HourView) {
		super(context, listener, hourOfDay, minute, is24HourView);
	}
	
	public ChangelessTimePickerDialog(Context context, int theme,
			OnTimeSetListener listener, int hourOfDay, int minute,
			boolean is24HourView) {
		super(context, theme, listener, hourOfDay, minute, is24HourView);
	}
	
	/**
	 * The empty body skips the base class's reaction to each picker change. The OnTimeSetListener
	 * passed in still receives the chosen time when the user sets it.
	 */
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {}
	
}
