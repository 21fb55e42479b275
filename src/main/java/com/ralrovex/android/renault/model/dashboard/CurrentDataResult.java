package com.ralrovex.android.renault.model.dashboard;

public class CurrentDataResult {
	/**
	 * Defaults to false until set.
	 */
	protected boolean latest;
	protected CurrentDataResponse getCurrentDataResponse;

	/**
	 * Gets the value of the latest property.
	 * 
	 */
	public boolean isLatest() {
		return latest;
	}

	/**
	 * Sets the value of the latest property.
	 * 
	 */
	public void setIsLatest(boolean value) {
		this.latest = value;
	}

	/**
	 * Gets the value of the getCurrentDataResponse property.
	 * 
	 */
	public CurrentDataResponse getGetCurrentDataResponse() {
		return getCurrentDataResponse;
	}

	/**
	 * Sets the value of the getCurrentDataResponse property.
	 * 
	 */
	public void setGetCurrentDataResponse(CurrentDataResponse value) {
		this.getCurrentDataResponse = value;
	}
}
