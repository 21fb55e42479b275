/*
 * Plug-in states whose text form is exactly the constant name; fromValue throws on any unmatched
 * text.
 */
package com.ralrovex.android.renault.model.common;

public enum PluginStateType {
	CONNECTED,
	NOT_CONNECTED;

    public String value() {
        return name();
    }

    public static PluginStateType fromValue(String v) {
        return valueOf(v);
    }
}
