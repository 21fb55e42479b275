/*
 * Enum of air conditioning states whose string form is the constant name.
 */
package com.ralrovex.android.renault.model.ac;

public enum ACStateType {

	AC_OFF, AC_ON, INVALID;

	public String value() {
		return name();
	}

	/**
	 * Enum valueOf rejects null and any unlisted name with an exception.
	 */
	public static ACStateType fromValue(String v) {
		return valueOf(v);
	}

}
