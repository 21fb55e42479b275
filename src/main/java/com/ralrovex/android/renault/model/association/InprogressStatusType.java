/*
 * Enum of in-progress states; converting to and from strings goes through name() and valueOf.
 */
package com.ralrovex.android.renault.model.association;

public enum InprogressStatusType {

	IN_PROGRESS, NONE, ERROR;

	public String value() {
		return name();
	}

	public static InprogressStatusType fromValue(String v) {
		return valueOf(v);
	}

}
