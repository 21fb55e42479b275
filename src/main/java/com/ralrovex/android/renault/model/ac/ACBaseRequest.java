/*
 * Mutable holder for one RequestHeader; the field stays null until setRequestHeader stores a
 * value, and the getter returns that same reference.
 */
package com.ralrovex.android.renault.model.ac;

import com.ralrovex.android.renault.model.common.RequestHeader;

public class ACBaseRequest {

	protected RequestHeader requestHeader;

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(RequestHeader value) {
		this.requestHeader = value;
	}

}
