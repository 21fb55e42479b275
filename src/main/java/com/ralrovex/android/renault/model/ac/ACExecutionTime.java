/*
 * Bundles a RequestHeader with a DateTime execute time in one mutable bean. Both fields start
 * null, and each getter returns the reference its setter last stored.
 */
package com.ralrovex.android.renault.model.ac;

import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.common.RequestHeader;

public class ACExecutionTime {

	protected RequestHeader requestHeader;
	/**
	 * Set independently of the header; nothing here requires both fields to be filled together.
	 */
	protected DateTime executeTime;

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(RequestHeader value) {
		this.requestHeader = value;
	}

	public DateTime getExecuteTime() {
		return executeTime;
	}

	public void setExecuteTime(DateTime value) {
		this.executeTime = value;
	}

}
