/*
 * Handles the save click on the DrivingModeMyRenault screen. Depending on checkBox, isDisconnected
 * and whether the spinner's VIN matches currentVin ignoring case, it removes the current
 * association, starts an association for the selected vehicle, or returns to SettingsMenu.
 */
package com.ralrovex.android.renault.ui.settings;

import android.view.View;

import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.ui.control.SpinnerItem;

class MyRenaultSaveClickListener implements View.OnClickListener {

    private final DrivingModeMyRenault renault;

    MyRenaultSaveClickListener(DrivingModeMyRenault renault) {
        this.renault = renault;
    }

    @Override
    public void onClick(View v) {
        if (renault.checkBox.isChecked()) {

            // Checked with isDisconnected false starts removal for currentVin; checked with
            // isDisconnected true just returns.
            if (!renault.isDisconnected) {
                // Passes the user id and currentVin; the removal task runs on a background thread,
                // so this click returns at once.
                new RemoveAssociationTask(renault)
                        .execute(UserAccount.getCurrentUser().getUserId(),
                                renault.currentVin);
            } else {
                renault.createMoveNextRunnable(SettingsMenu.class).run();
            }
        } else {
            // The spinner position indexes renault.vehicleList, so both must list vehicles in the
            // same order.
            int pos = ((SpinnerItem) renault.vehicleSpinner).getSelectedItemPosition();
            String newVin = renault.vehicleList.get(pos).getVin();
            String newContractId = renault.vehicleList.get(pos).getContractId();

            // A match ignores case, so a selected VIN that differs from currentVin only in letter
            // case, with isDisconnected false, counts as no change and goes back to SettingsMenu.
            if (newVin.equalsIgnoreCase(renault.currentVin)
                    && !renault.isDisconnected) {
                renault.createMoveNextRunnable(SettingsMenu.class).run();
            } else if (!newVin.equalsIgnoreCase(renault.currentVin)) {

                // A different vehicle sends the user id, currentVin to leave, the new VIN, its
                // contract id and the current vehicle's associated flag as the text true or false.
                new AssociationTask(renault).execute(UserAccount.getCurrentUser()
                                .getUserId(), renault.currentVin, newVin,
                        newContractId,
                        String.valueOf(renault.currentVehicle
                                .isAssociated()));

            } else if (!renault.isDisconnected) {

                new AssociationTask(renault).execute(UserAccount.getCurrentUser()
                                .getUserId(), null, newVin, newContractId,
                        "false");

            } else {
                // Reached when the same vehicle is selected while isDisconnected is true; it
                // associates it again with no VIN to leave and a false flag.
                new AssociationTask(renault).execute(UserAccount.getCurrentUser()
                                .getUserId(), null, newVin, newContractId,
                        "false");

            }
        }
    }
}
