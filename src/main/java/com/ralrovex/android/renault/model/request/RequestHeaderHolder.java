/*
 * Wraps a single RequestHeader, null until set, and returns the reference it stored.
 */
package com.ralrovex.android.renault.model.request;

import com.ralrovex.android.renault.model.common.RequestHeader;

public class RequestHeaderHolder {

	protected RequestHeader requestHeader;

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(RequestHeader value) {
		this.requestHeader = value;
	}

}
