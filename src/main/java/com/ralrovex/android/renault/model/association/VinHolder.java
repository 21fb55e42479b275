/*
 * Holds one VIN string; its accessors are named getVin and setVin.
 */
package com.ralrovex.android.renault.model.association;

public class VinHolder {

	protected String vin;

	public String getVin() {
		return vin;
	}

	public void setVin(String value) {
		this.vin = value;
	}

}
