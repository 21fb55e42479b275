package com.ralrovex.android.renault.ui.settings;

import android.view.View;

import com.ralrovex.android.renault.model.UserAccount;

/**
 * Applies the GDC choice when connect is pressed. Only a mismatch between the checkbox and
 * isAssociated starts a service task; otherwise it returns to SettingsMenu.
 */
class GdcConnectClickListener implements View.OnClickListener {

    private final DrivingModeGDC gdc;

    GdcConnectClickListener(DrivingModeGDC gdc) {
        this.gdc = gdc;
    }

    @Override
    public void onClick(View arg0) {
        String vin = UserAccount.getCurrentUser().getCurrentVehicle().getVin();
        // Nothing happens, not even navigation, when the current vehicle has no VIN.
        if (vin != null) {
            // Checked with isAssociated false starts removal; unchecked with isAssociated true
            // starts association.
            if (gdc.checkBox.isChecked()) {
                if (!gdc.isAssociated) {
                    new GdcRemoveAssociationTask(gdc).execute(UserAccount.getCurrentUser().getUserId(),
                            vin);
                } else {
                    gdc.createMoveNextRunnable(SettingsMenu.class).run();
                }
            } else {
                if (!gdc.isAssociated) {
                    gdc.createMoveNextRunnable(SettingsMenu.class).run();
                } else {
                    new GdcAssociateVehicleTask(gdc).execute(UserAccount.getCurrentUser().getUserId(),
                            vin, UserAccount.getCurrentUser().getCurrentVehicle().getContractId());
                }
            }
        }
    }
}
