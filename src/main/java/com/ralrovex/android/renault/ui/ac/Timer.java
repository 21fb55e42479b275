/*
 * Shows the current vehicle's A/C timer and lets the user set, replace or cancel it. createItems
 * reads the cached timer status and the timer set time from the current vehicle, which
 * TimerStatusTask and CancelTimerTask write, and picks one of two layouts. The set buttons open a
 * ChangelessTimePickerDialog built by createTimePicker, and the cancel button moves on to the
 * Cancel confirmation.
 */
package com.ralrovex.android.renault.ui.ac;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.ac.ACScheduleDates;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.DetailRow;
import com.ralrovex.android.renault.ui.control.DividerItem;
import com.ralrovex.android.renault.ui.control.HeaderItem;
import com.ralrovex.android.renault.ui.control.LabelValueItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.ChangelessTimePickerDialog;
import com.ralrovex.android.renault.util.DisplayFormat;

/**
 * Screen shown when user whats to set new timer, or modify existing timer
 */
public class Timer extends MenuContainerActivity {
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   protected Iterable<ListItem> createItems() {
      Resources res = getResources();
      
      ACScheduleDates status = UserAccount.getCurrentUser().getCurrentVehicle().getTimerStatus();
      
      MenuBuilder builder = null;
      // The no-timer layout is used when there is no cached status, or when neither the vehicle's
      // timerSet date nor the status's schedule start date is present. A status with only one of
      // the two still takes the else branch.
      if (status == null || (UserAccount.getCurrentUser().getCurrentVehicle().getTimerSet() == null && status.getScheduleStartDate() == null)) {
         builder = new MenuBuilder()
               .add(new HeaderItem(res.getString(R.string.timer_screen_timer_header)),
                    new LabelValueItem(res.getString(R.string.timer_screen_no_timer_info), ""),
                    new DividerItem(),
                    new MarginItem(130),
                    new ButtonItem(ButtonType.BlueLong, res.getString(R.string.timer_screen_set_button), new TimePickerListener(this)),
                    new MarginItem(20));

      } else {
         java.util.Date startDate;
         
         // The service's schedule start date wins over the locally stored timerSet. For example,
         // with a null schedule start and timerSet present, timerSet is displayed and passed to
         // TimePickerClickListener.
         if( status.getScheduleStartDate() == null) {
            startDate = UserAccount.getCurrentUser().getCurrentVehicle().getTimerSet();
         } else {
            // toGregorianCalendar().getTime() turns the schedule date into the java.util.Date that
            // DisplayFormat.getFullTime formats below.
            startDate = status.getScheduleStartDate().toGregorianCalendar().getTime();
         }
         
         String start = DisplayFormat.getFullTime(startDate);
         
         builder = new MenuBuilder()
               .add(new HeaderItem(res.getString(R.string.timer_screen_timer_header)),
                     new DetailRow(res.getString(R.string.timer_screen_timer_info_prefix), start),
                     new DividerItem(),
                     new MarginItem(100),
                     
                     new ButtonItem(ButtonType.RedLong, res.getString(R.string.timer_screen_cancel_button), new TimerCancelListener(this)),
                     new MarginItem(15),
                     new ButtonItem(ButtonType.BlueLong, res.getString(R.string.timer_screen_set_new_timer), new TimePickerClickListener(this, startDate)), 
                     new MarginItem(20));
      }
      
      return builder;
   }
   
   final ChangelessTimePickerDialog createTimePicker(int hour, int minute) {
      Resources res = getResources();
      
      // The picker gets a TimeSetListener bound to this screen, along with the caller's starting
      // hour and minute.
      ChangelessTimePickerDialog picker = new ChangelessTimePickerDialog(this, new TimeSetListener(this), hour, minute, true);
      picker.setTitle(res.getString(R.string.timer_screen_time_picker_title));
      picker.setMessage(res.getString(R.string.timer_screen_time_picker_info));
      
      // Passing the picker itself as the positive button's listener requires
      // ChangelessTimePickerDialog to implement DialogInterface.OnClickListener.
      picker.setButton(Dialog.BUTTON_POSITIVE, res.getString(R.string.timer_screen_time_picker_update_button), picker);
      
      // The cast picks the OnClickListener overload of setButton, because a bare null would match
      // both it and the Message overload. With no listener, the button only dismisses the dialog.
      picker.setButton(Dialog.BUTTON_NEGATIVE, res.getString(R.string.timer_screen_time_picker_cancel_button), (DialogInterface.OnClickListener)null);
      
      return picker;
   }
}
