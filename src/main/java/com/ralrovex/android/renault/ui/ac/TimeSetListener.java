/*
 * When the user picks a time, starts a SetTimerTask with the current vehicle's VIN and the chosen
 * hour and minute as decimal strings, the order setTimer reads them in.
 */
package com.ralrovex.android.renault.ui.ac;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.ralrovex.android.renault.model.UserAccount;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final Timer timer;

	TimeSetListener(Timer timer) {
		this.timer = timer;
	}

	@Override
	public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
		String vin = UserAccount.getCurrentUser().getCurrentVehicle().getVin();
		new SetTimerTask(timer).execute(vin, String.valueOf(hourOfDay), String.valueOf(minute));
	}
}
