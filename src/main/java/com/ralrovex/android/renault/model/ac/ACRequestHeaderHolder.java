/*
 * Wraps one RequestHeader in a mutable bean; the header is null until setRequestHeader is called,
 * and is returned exactly as stored.
 */
package com.ralrovex.android.renault.model.ac;

import com.ralrovex.android.renault.model.common.RequestHeader;

public class ACRequestHeaderHolder {

	protected RequestHeader requestHeader;

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(RequestHeader value) {
		this.requestHeader = value;
	}

}
