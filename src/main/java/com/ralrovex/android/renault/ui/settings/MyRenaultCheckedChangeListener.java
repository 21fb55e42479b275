/*
 * Keeps renault.checkBox in step with the toggled button and sets statusText by comparing the
 * check state with isDisconnected.
 */
package com.ralrovex.android.renault.ui.settings;

import android.widget.CompoundButton;

class MyRenaultCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final DrivingModeMyRenault renault;

    MyRenaultCheckedChangeListener(DrivingModeMyRenault renault) {
        this.renault = renault;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // MyRenaultSaveClickListener reads checkBox, so this mirroring decides what a later save
        // does.
        renault.checkBox.setChecked(isChecked);

        // Connected text shows only when the check state equals isDisconnected; any mismatch shows
        // disconnected text.
        if (isChecked == renault.isDisconnected) {
            renault.statusText.setText(renault.statusMessage);
        } else {
            renault.statusText.setText(renault.titleText);
        }
    }
}
