/*
 * Holds a list of VehicleInfo entries, which is created lazily and has no setter.
 */
package com.ralrovex.android.renault.model.association;

import java.util.ArrayList;
import java.util.List;

public class VehicleResponseList {

    protected List<VehicleInfo> vehicleResponses;

    /**
     * Creates an empty ArrayList on first call, so it never returns null. Callers add entries to
     * the returned list directly.
     */
    public List<VehicleInfo> getVehicleResponses() {
        if (vehicleResponses == null) {
            vehicleResponses = new ArrayList<VehicleInfo>();
        }
        return this.vehicleResponses;
    }

}
