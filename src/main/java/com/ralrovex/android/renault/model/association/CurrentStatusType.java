/*
 * Two-valued enum whose wire form is the constant name, via value() and fromValue.
 */
package com.ralrovex.android.renault.model.association;

public enum CurrentStatusType {

	ACTIVATED, DEACTIVATED;

	public String value() {
		return name();
	}

	public static CurrentStatusType fromValue(String v) {
		return valueOf(v);
	}

}
