/*
 * Caller kinds whose text uses hyphens where the constant names use underscores, for example
 * SMARTPHONE_APP with the value SMARTPHONE-APP.
 */
package com.ralrovex.android.renault.model.dashboard;

public enum CallerType {
	REGULAR_PORTAL("REGULAR-PORTAL"),
	WEBMOBILE("WEBMOBILE"),
	SMARTPHONE_APP("SMARTPHONE-APP");
	
	private final String value;
	private CallerType(String v) {
		value = v;
    }

	public String value() {
        return value;
    }
	
	/**
	 * Matches only the hyphenated text, so fromValue("SMARTPHONE_APP") throws
	 * IllegalArgumentException.
	 */
	public static CallerType fromValue(String v) {
        for (CallerType c: CallerType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v.toString());
    }
}
