/*
 * Click handler for the charge-spot search button. A click starts the Tab activity through the
 * menu's createMoveNextRunnable.
 */
package com.ralrovex.android.renault.ui.chargespot;

import android.view.View;

class SearchButtonListener implements View.OnClickListener {
	
    final ChargeSpotMenu menu;
    
    SearchButtonListener (ChargeSpotMenu menu) {
        this.menu = menu;
    }
	
	@Override
	public void onClick(View v) {
		menu.createMoveNextRunnable(Tab.class).run();
	}
	
}
