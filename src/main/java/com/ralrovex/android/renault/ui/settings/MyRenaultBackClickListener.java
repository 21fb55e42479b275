/*
 * Returns from the MyRenault screen to SettingsMenu on a back click, using the screen's own
 * move-next runnable.
 */
package com.ralrovex.android.renault.ui.settings;

import android.view.View;

class MyRenaultBackClickListener implements View.OnClickListener {

    private final DrivingModeMyRenault renault;

    MyRenaultBackClickListener(DrivingModeMyRenault renault) {
        this.renault = renault;
    }

    @Override
    public void onClick(View v) {
        renault.createMoveNextRunnable(SettingsMenu.class).run();
    }
}
