/*
 * Combines a VIN, a user id and a contract id in one mutable bean. Each field is null until its
 * own setter runs, and the VIN accessors use the upper-case names getVIN and setVIN.
 */
package com.ralrovex.android.renault.model.association;

public class VehicleIdentity {

	protected String vin;
    protected String userId;
    protected String contractId;

	public String getVIN() {
		return vin;
	}

	public void setVIN(String value) {
		this.vin = value;
	}

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    /**
     * Set independently of the VIN and user id; nothing ties the three values together.
     */
    public String getContractId() {
        return contractId;
    }

    public void setContractId(String value) {
        this.contractId = value;
    }

}
