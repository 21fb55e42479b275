/*
 * Request body that holds just one RequestHeader, which carries the VIN and the caller; the header
 * is null until set.
 */
package com.ralrovex.android.renault.model.dashboard;

import com.ralrovex.android.renault.model.common.RequestHeader;

public class CurrentDataRequest {
	protected RequestHeader requestHeader;

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
}
