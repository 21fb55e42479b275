package com.ralrovex.android.renault.ui.settings;

import com.ralrovex.android.renault.model.Vehicle;

import java.util.Comparator;

/**
 * Orders vehicles by friendly name, then by VIN to break ties.
 */
class VehicleComparator implements Comparator<Vehicle> {

    private final DrivingModeMyRenault renault;

    VehicleComparator(DrivingModeMyRenault renault) {
        this.renault = renault;
    }

    @Override
    public int compare(Vehicle arg0, Vehicle arg1) {
        int comp = 0;

        // A null friendly name or VIN on either vehicle throws NullPointerException.
        comp = arg0.getFriendlyName().compareTo(
                arg1.getFriendlyName());
        if (comp == 0) {
            comp = arg0.getVin().compareTo(
                    arg1.getVin());
        }
        return comp;
    }
}
