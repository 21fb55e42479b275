/*
 * Asks the user to confirm cancelling the A/C timer. The yes button starts CancelTimerTask for the
 * current vehicle, and the no button returns to the Timer screen.
 */
package com.ralrovex.android.renault.ui.ac;

import android.content.res.Resources;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.TextItem2;

/**
 * Laid out like the activation confirmation, but with a timer image, the cancel prompt, a blue yes
 * button and a gray no button.
 */
public class Cancel extends MenuContainerActivity {
   
   @Override
   protected Iterable<ListItem> createItems() {
      Resources res = this.getResources();
      
      return new MenuBuilder()
             .add(new ImageItem(R.drawable.ac_timer),
             new TextItem2(res.getString(R.string.cancel_timer_screen_info)),
             new MarginItem(20),
             new ButtonItem(ButtonType.BlueMiddle, res.getString(R.string.cancel_timer_screen_yes_button), new CancelYesListener(this)),
             new MarginItem(15),
             new ButtonItem(ButtonType.GrayMiddle, res.getString(R.string.cancel_timer_screen_no_button), new CancelNoListener(this)),
             new MarginItem(20));
   }
}
