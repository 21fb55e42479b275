/*
 * Holds one service reply as its HTTP status code and its body, kept as an unparsed string.
 */
package com.ralrovex.android.renault.model.common;

public class ServiceResponse {
	
	/**
	 * Stays 0 until setHttpCode is called.
	 */
	protected int httpCode;	
    protected String xmlData;
	
    public int getHttpCode() {
		return httpCode;
	}

	public void setHttpCode(int httpCode) {
		this.httpCode = httpCode;
	}
	
	public String getXmlData() {
		return xmlData;
	}
	
	public void setXmlData(String xmlData) {
		this.xmlData = xmlData;
	}
}
