/*
 * Enum of pre-heating activation states; value() and fromValue convert through the constant name.
 */
package com.ralrovex.android.renault.model.ac;

public enum PreHeatingActivationStatus {

	INVALID, ON, OFF, REQUESTED;

	public String value() {
		return name();
	}

	/**
	 * Round-trips with value(); unknown names throw IllegalArgumentException.
	 */
	public static PreHeatingActivationStatus fromValue(String v) {
		return valueOf(v);
	}

}
