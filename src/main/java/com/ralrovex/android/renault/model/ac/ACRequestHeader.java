/*
 * Mutable bean wrapping a single RequestHeader; it is null until set, and the getter returns the
 * stored reference without copying.
 */
package com.ralrovex.android.renault.model.ac;

import com.ralrovex.android.renault.model.common.RequestHeader;

public class ACRequestHeader {

	protected RequestHeader requestHeader;

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(RequestHeader value) {
		this.requestHeader = value;
	}

}
