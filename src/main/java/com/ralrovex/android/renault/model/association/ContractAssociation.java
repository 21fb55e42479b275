/*
 * Records the link between a VIN and a contract id, with a DateTime for when the association was
 * made and one for its last update. Every field starts null, and each setter replaces only its own
 * field.
 */
package com.ralrovex.android.renault.model.association;

import com.ralrovex.android.renault.model.common.DateTime;

public class ContractAssociation {

	protected String vin;
	protected DateTime associationTime;
	protected DateTime updatedTime;
    protected String contractId;
	public String getContractId() {
		return contractId;
	}

	public void setContractId(String value) {
		this.contractId = value;
	}

	/**
	 * The VIN accessors are named getVIN and setVIN, unlike the lower-case vin field.
	 */
	public String getVIN() {
		return vin;
	}

	public void setVIN(String value) {
		this.vin = value;
	}

	public DateTime getAssociationTime() {
		return associationTime;
	}

	public void setAssociationTime(DateTime value) {
		this.associationTime = value;
	}

	/**
	 * Stored separately from associationTime; nothing here checks that the update comes after the
	 * association.
	 */
	public DateTime getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(DateTime value) {
		this.updatedTime = value;
	}

}
