package com.ralrovex.android.renault.model.dashboard;

/**
 * Holds one CurrentDataRequest; the getGet and setGet names come from the property
 * getCurrentDataRequest.
 */
public class GetCurrentDataRequestMessage {
	protected CurrentDataRequest getCurrentDataRequest;

	/**
	 * Gets the value of the getCurrentDataRequest property.
	 * 
	 */
	public CurrentDataRequest getGetCurrentDataRequest() {
		return getCurrentDataRequest;
	}

	/**
	 * Sets the value of the getCurrentDataRequest property.
	 * 
	 */
	public void setGetCurrentDataRequest(CurrentDataRequest value) {
		this.getCurrentDataRequest = value;
	}
}
