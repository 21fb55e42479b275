/*
 * Mutable holder for one RequestHeader; the field stays null until setRequestHeader stores a
 * reference.
 */
package com.ralrovex.android.renault.model.request;

import com.ralrovex.android.renault.model.common.RequestHeader;

public class BaseRequestHolder {

	protected RequestHeader requestHeader;

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(RequestHeader value) {
		this.requestHeader = value;
	}

}
