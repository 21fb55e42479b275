/*
 * Builds the A/C menu list, adding a timer entry and an activate entry only when the current
 * user's display configuration marks each label as displayed. The timer entry's runnable loads the
 * vehicle's timer status in the background before the Timer screen opens. The activate entry moves
 * on to the Activate confirmation screen.
 */
package com.ralrovex.android.renault.ui.ac;

import android.content.res.Resources;
import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.common.DisplayedLabels;
import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.MenuItem2;

public class ACMenu extends MenuContainerActivity {
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   @Override
   protected Iterable<ListItem> createItems() {
      MenuBuilder builder = new MenuBuilder();
      
      UserDisplayConfig config = UserAccount.getCurrentUser().getUserDisplayedInformationResponse();
      // With no display configuration or no label set, the builder stays empty and the menu has no
      // items.
      if (config != null)
      {
         DisplayedLabels displayed = config.getUserDiaplayedLabel();
         if (displayed != null)
         {
            Resources res = getResources();
            
            // The timer check comes first, so when both labels are displayed the timer entry is
            // listed above the activate entry.
            if (displayed.isDisplayed("EV_TCU011_HVAC_TIMER"))
               builder.addWithDivider(new MenuItem2(res.getString(R.string.acscreen_timer_item), new LoadTimerStatusRunnable(this)));
         
            if (displayed.isDisplayed("EV_TCU011_HVAC_START"))
               builder.addWithDivider(new MenuItem2(res.getString(R.string.acscreen_activate_ac_item), createMoveNextRunnable(Activate.class)));
         }
      }

      return builder;
   }
}
