/*
 * Reports the outcome of setting a timer, with an OK button handled by OpenAcMenuListener. The
 * message depends on the isLessThanOneHour intent extra and on the timer set time stored on the
 * current vehicle.
 */
package com.ralrovex.android.renault.ui.ac;

import android.content.res.Resources;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.TextItem2;
import com.ralrovex.android.renault.util.DisplayFormat;

public class TimerSetDialog extends MenuContainerActivity {
   
   @Override
   protected Iterable<ListItem> createItems() {
      Resources res = getResources();
      
      // A missing extra defaults to false, which gives the success text. getExtras itself must
      // still be non-null on the intent that starts this screen.
      boolean isLessThanOneHour = getIntent().getExtras().getBoolean("isLessThanOneHour", false);
      java.util.Date timerSet = UserAccount.getCurrentUser().getCurrentVehicle().getTimerSet();
      
      // When the flag is false, the success text is followed by a space and the vehicle's timerSet
      // formatted by DisplayFormat.getFullTime. When it is true, only the too-short text appears
      // and timerSet goes unused. The completion image is shown either way.
      return new MenuBuilder()
             .add(new ImageItem(R.drawable.completion),
             new TextItem2(!isLessThanOneHour ? res.getString(R.string.timer_set_dialog_set_successfully) + " " + DisplayFormat.getFullTime(timerSet)
                                              : res.getString(R.string.timer_set_dialog_too_short)),
             new MarginItem(20),
             new ButtonItem(ButtonType.BlueMiddle, res.getString(R.string.timer_set_dialog_ok_button), new OpenAcMenuListener(this)),
             new MarginItem(20));
   }
}
