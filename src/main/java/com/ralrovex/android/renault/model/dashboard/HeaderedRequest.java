/*
 * Carries only a RequestHeader, the same shape as CurrentDataRequest, though neither type extends
 * the other.
 */
package com.ralrovex.android.renault.model.dashboard;

import com.ralrovex.android.renault.model.common.RequestHeader;

public class HeaderedRequest {

	protected RequestHeader requestHeader;

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}
}
