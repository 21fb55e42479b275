/*
 * Charging spot kinds, each paired with a text value equal to its name and found again by scanning
 * values().
 */
package com.ralrovex.android.renault.model.dashboard;

public enum BatteryChargingSpotType {
	INVALID("INVALID"),
	SLOW_CHARGING("SLOW_CHARGING"),
	SEMI_FAST_CHARGING("SEMI_FAST_CHARGING"),
	FAST_CHARGING("FAST_CHARGING");

	private final String value;    

    BatteryChargingSpotType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares with c.value.equals(v), so a null v matches nothing, and v.toString() then throws
     * NullPointerException instead of IllegalArgumentException.
     */
    public static BatteryChargingSpotType fromValue(String v) {
        for (BatteryChargingSpotType c: BatteryChargingSpotType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v.toString());
    }

}
