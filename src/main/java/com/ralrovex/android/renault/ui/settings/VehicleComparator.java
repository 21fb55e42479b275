/*
 * Orders vehicles by friendly name and breaks ties by VIN, both with case-sensitive
 * String.compareTo.
 */
package com.ralrovex.android.renault.ui.settings;

import com.ralrovex.android.renault.model.Vehicle;

import java.util.Comparator;

class VehicleComparator implements Comparator<Vehicle> {

    private final DrivingModeMyRenault renault;

    VehicleComparator(DrivingModeMyRenault renault) {
        this.renault = renault;
    }

    @Override
    public int compare(Vehicle left, Vehicle right) {

        int comp = left.getFriendlyName().compareTo(
                right.getFriendlyName());
        // Only equal names fall through; for example, two vehicles both named Car compare by VIN,
        // so A1 sorts before B2.
        if (comp == 0) {
            comp = left.getVin().compareTo(
                    right.getVin());
        }
        return comp;
    }
}
