/*
 * Phone platforms sent at login; fromValue uses valueOf, so unknown names throw.
 */
package com.ralrovex.android.renault.model.login;

public enum SmartphoneType {
	IPHONE,
	ANDROID,
	BLACKBERRY;

	public String value() {
		return name();
	}

	public static SmartphoneType fromValue(final String v) {
		return valueOf(v);
	}
}
