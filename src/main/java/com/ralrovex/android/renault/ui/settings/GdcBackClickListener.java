/*
 * Returns from the GDC screen to SettingsMenu on a back click, using the screen's own move-next
 * runnable.
 */
package com.ralrovex.android.renault.ui.settings;

import android.view.View;

class GdcBackClickListener implements View.OnClickListener {

    private final DrivingModeGDC gdc;

    GdcBackClickListener(DrivingModeGDC gdc) {
        this.gdc = gdc;
    }

    @Override
    public void onClick(View v) {
        gdc.createMoveNextRunnable(SettingsMenu.class).run();
    }
}
