/*
 * Opens the time picker from the Timer screen, preset to the hour and minute of a freshly
 * constructed DateTime. The dialog is built by Timer.createTimePicker, so its title, message and
 * buttons come from there.
 */
package com.ralrovex.android.renault.ui.ac;

import android.view.View;

import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.ui.control.ChangelessTimePickerDialog;

final class TimePickerListener implements View.OnClickListener {
   final Timer timer;
   
   TimePickerListener(final Timer timer) {
      this.timer = timer;
   }
   
   @Override
   public void onClick(View v) {
      DateTime time = new DateTime();
      ChangelessTimePickerDialog picker = timer.createTimePicker(time.getHour(), time.getMinute());
      picker.show();
   }
}
