/*
 * Declares the three charging calls: read status, activate and deactivate. Each takes a different
 * request wrapper and returns a plain ServiceResponse.
 */
package com.ralrovex.android.renault.service;

import com.ralrovex.android.renault.model.request.BaseRequestHolder;
import com.ralrovex.android.renault.model.request.RequestHeaderHolder;
import com.ralrovex.android.renault.model.request.RequestHeaderWrapper;
import com.ralrovex.android.renault.model.common.ServiceResponse;

/**
 * ServiceFactory.getBatteryService backs this interface with RemoteOperationClient.
 */
public interface BatteryService {

	/**
	 * Get status of charging
	 */
	public ServiceResponse getCurrentStatus(RequestHeaderWrapper requestHeaderWrapper);
	
	/**
	 * Activate Ev charging
	 */
	public ServiceResponse activateCharging(BaseRequestHolder requestHolder);
	
	/**
	 * Deactivate charging
	 */
	public ServiceResponse deactivateCharging(RequestHeaderHolder requestHeaderHolder);
}
