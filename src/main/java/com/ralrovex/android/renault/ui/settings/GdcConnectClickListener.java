package com.ralrovex.android.renault.ui.settings;

import android.view.View;

import com.ralrovex.android.renault.model.UserAccount;

/**
 * Applies the GDC choice when connect is pressed. Only a mismatch between the checkbox and
 * notAssociated starts a service task; otherwise it returns to SettingsMenu.
 */
class GdcConnectClickListener implements View.OnClickListener {

    private final DrivingModeGDC gdc;

    GdcConnectClickListener(DrivingModeGDC gdc) {
        this.gdc = gdc;
    }

    @Override
    public void onClick(View v) {
        String vin = UserAccount.getCurrentUser().getCurrentVehicle().getVin();
        // Nothing happens, not even navigation, when the current vehicle has no VIN.
        if (vin != null) {
            // Checked with notAssociated false starts removal; unchecked with notAssociated true
            // starts association.
            if (gdc.connectCheckBox.isChecked()) {
                if (!gdc.notAssociated) {
                    new GdcRemoveAssociationTask(gdc).execute(UserAccount.getCurrentUser().getUserId(),
                            vin);
                } else {
                    gdc.createMoveNextRunnable(SettingsMenu.class).run();
                }
            } else {
                if (!gdc.notAssociated) {
                    gdc.createMoveNextRunnable(SettingsMenu.class).run();
                } else {
                    new GdcAssociateVehicleTask(gdc).execute(UserAccount.getCurrentUser().getUserId(),
                            vin, UserAccount.getCurrentUser().getCurrentVehicle().getContractId());
                }
            }
        }
    }
}
