package com.ralrovex.android.renault.model.common;

import com.ralrovex.android.renault.model.dashboard.CallerType;

/**
 * This class shall contain header tags of a request message object
 *
 */
public class RequestHeader {
	
    /**
     * Both fields stay null until set.
     */
    protected String vin;
    
    /**
     * CallerType has hyphenated values that differ from its constant names, so use value() and
     * fromValue() when converting to or from text.
     */
    protected CallerType caller;
    
    /**
     * Gets the value of the vIN property.
     * 
     */
    public String getVIN() {
        return vin;
    }

    /**
     * Sets the value of the vIN property.
     * 
     */
    public void setVIN(String value) {
        this.vin = value;
    }

    /**
     * Gets the value of the caller property.
     * 
     */
    public CallerType getCaller() {
		return caller;
	}

	/**
     * Sets the value of the caller property.
     * 
     */
	public void setCaller(CallerType callerType) {
		this.caller = callerType;
	}
}
