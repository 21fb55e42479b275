package com.ralrovex.android.renault.ui.settings;

import android.widget.CompoundButton;

/**
 * Mirrors the toggle onto gdc.connectCheckBox and refreshes the status text so it matches the new check
 * state.
 */
class GdcCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final DrivingModeGDC gdc;

    GdcCheckedChangeListener(DrivingModeGDC gdc) {
        this.gdc = gdc;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        gdc.connectCheckBox.setChecked(isChecked);

        // Connected text shows only when the check state equals notAssociated; any mismatch shows
        // disconnected text.
        if (isChecked == gdc.notAssociated) {
            gdc.statusText.setText(gdc.statusDetail);
        } else {
            gdc.statusText.setText(gdc.connectionText);
        }
    }
}
