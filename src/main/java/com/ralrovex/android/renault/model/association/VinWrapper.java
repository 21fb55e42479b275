/*
 * Holds one VIN string, null until setVIN stores it.
 */
package com.ralrovex.android.renault.model.association;

public class VinWrapper {

	protected String vin;

	public String getVIN() {
		return vin;
	}

	public void setVIN(String value) {
		this.vin = value;
	}

}
