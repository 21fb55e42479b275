/*
 * Shows the result of an activation attempt, choosing the image and message from the boolean
 * isSuccessful intent extra. An OK button goes back to the A/C menu.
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

public class ActivateDialog extends MenuContainerActivity {
   
   @Override
   protected Iterable<ListItem> createItems() {
      Resources res = this.getResources();
      
      // ActivateTask and ActivateButtonListener both put this extra on the intent before starting
      // the screen. True picks the completion image and the request-sent text; false picks the
      // error image and the bad-request text.
      boolean isSuccessful = getIntent().getExtras().getBoolean("isSuccessful");
      
      return new MenuBuilder()
             .add(new ImageItem(isSuccessful ? R.drawable.completion : R.drawable.error),
             new TextItem2(isSuccessful ? res.getString(R.string.activate_ac_dialog_request_sent_successfully)
                                        : res.getString(R.string.activate_ac_dialog_bad_request)),
             new MarginItem(20),
             new ButtonItem(ButtonType.BlueMiddle, res.getString(R.string.activate_ac_dialog_ok_button), new ActivateDialogOkListener(this)),
             new MarginItem(20));
   }
}
