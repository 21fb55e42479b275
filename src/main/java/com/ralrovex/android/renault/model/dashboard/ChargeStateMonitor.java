/*
 * Pairs the time a charge-state request was made with its RequestResult; both references are
 * stored as passed, without copying.
 */
package com.ralrovex.android.renault.model.dashboard;

import com.ralrovex.android.renault.model.common.DateTime;

public class ChargeStateMonitor {

	private DateTime requestDate;
	private RequestResult requestResult;

	/**
	 * Both fields stay null here, so the result is absent rather than a RequestResult holding -1.
	 */
	public ChargeStateMonitor() {
	}

	public ChargeStateMonitor(DateTime requestDate, RequestResult requestResult) {
		
		this.requestDate = requestDate;
		this.requestResult = requestResult;
	}
	
	public DateTime getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(DateTime requestDate) {
		this.requestDate = requestDate;
	}

	public RequestResult getRequestResult() {
		return requestResult;
	}

	public void setRequestResult(RequestResult requestResult) {
		this.requestResult = requestResult;
	}
}
