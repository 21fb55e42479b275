/*
 * Confirms that the timer was cancelled, showing the completion image, a fixed message and an OK
 * button whose listener goes back to the A/C menu.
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
 * CancelTimerTask starts this screen after a 200 response, once it has cleared the vehicle's
 * cached timer fields.
 */
public class CancelSuccess extends MenuContainerActivity {
   
   @Override
   protected Iterable<ListItem> createItems() {
      Resources res = getResources();
      
      return new MenuBuilder()
             .add(new ImageItem(R.drawable.completion),
             new TextItem2(res.getString(R.string.cancel_timer_dialog_info)),
             new MarginItem(20),
             new ButtonItem(ButtonType.BlueMiddle, res.getString(R.string.cancel_timer_dialog_ok_button), new CancelSuccessOkListener(this)),
             new MarginItem(20));
   }
}
