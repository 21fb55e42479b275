/*
 * Asks the user to confirm starting the A/C now. The yes button sends the activation request and
 * the no button returns to the A/C menu.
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

public class Activate extends MenuContainerActivity {

   /**
    * Holds the request currently in flight. ActivateButtonListener sets it when starting a request
    * and ActivateTask clears it on completion, so null means no request is pending.
    */
   ActivateTask activationTask = null;
   
   @Override
   protected Iterable<ListItem> createItems() {
      Resources res = this.getResources();
      
      return new MenuBuilder()
             .add(new ImageItem(R.drawable.ac),
             new TextItem2(res.getString(R.string.activate_ac_screen_info)),
             new MarginItem(20),
             new ButtonItem(ButtonType.BlueMiddle, res.getString(R.string.activate_ac_screen_yes_button), new ActivateButtonListener(this)),
             new MarginItem(15),
             new ButtonItem(ButtonType.GrayMiddle, res.getString(R.string.activate_ac_screen_no_button), new ActivateBackListener(this)),
             new MarginItem(20));
   }
}
