/*
 * Two charge-progress results whose text values equal their names, found again by a linear scan
 * over values().
 */
package com.ralrovex.android.renault.model.dashboard;

public enum OperationResultType {
	CHARGEINPROGRESS("CHARGEINPROGRESS"),
	CHARGENOTINPROGRESS("CHARGENOTINPROGRESS");
	
	private final String value;
	
	OperationResultType(String v) {
		value = v;
    }

	public String value() {
        return value;
    }
	
	/**
	 * Unmatched text throws IllegalArgumentException carrying that text, and a null argument
	 * throws NullPointerException instead.
	 */
	public static OperationResultType fromValue(String v) {
        for (OperationResultType c: OperationResultType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v.toString());
    }
}
