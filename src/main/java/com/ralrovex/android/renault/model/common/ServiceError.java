package com.ralrovex.android.renault.model.common;

public class ServiceError {
    protected int errorCode;
    protected String errorMessage;
    
    /**
     * Any nonzero code counts, so the authentication codes below are internal errors too.
     */
    public boolean isInternalError() {
        return getErrorCode() != 0;
    }
    
    /**
     * Only these two codes count; the check reads through the getter.
     */
    public boolean isAuthenticationError() {
        return (getErrorCode() == 121206)
                || (getErrorCode() == 121207);
    }
    /**
     * Gets the value of the errorCode property.
     * 
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the value of the errorCode property.
     * 
     */
    public void setErrorCode(int value) {
        this.errorCode = value;
    }

    /**
     * Gets the value of the errorMessage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the value of the errorMessage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

}
