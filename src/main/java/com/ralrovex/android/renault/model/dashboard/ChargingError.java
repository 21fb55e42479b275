package com.ralrovex.android.renault.model.dashboard;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ChargingError {

	protected BigInteger textId;
	protected List<String> argument;

	/**
	 * Gets the value of the textID property.
	 * 
	 */
	public BigInteger getTextID() {
		return textId;
	}

	/**
	 * Sets the value of the textID property.
	 * 
	 */
	public void setTextID(BigInteger value) {
		this.textId = value;
	}

	/**
	 * Gets the value of the argument property.
	 * 
	 */
	public List<String> getArgument() {
		if (argument == null) {
			argument = new ArrayList<String>();
		}
		return this.argument;
	}

}
