/*
 * Describes one vehicle by contract id, VIN and a friendly name, each null until set.
 * VehicleResponseList holds these in a list.
 */
package com.ralrovex.android.renault.model.association;

public class VehicleInfo {

    protected String contractId;
    protected String vin;
    protected String friendlyName;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String value) {
        this.contractId = value;
    }

    public String getVIN() {
        return vin;
    }

    public void setVIN(String value) {
        this.vin = value;
    }

    /**
     * May be null if never set; no default name is derived from the VIN.
     */
    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String value) {
        this.friendlyName = value;
    }

}
