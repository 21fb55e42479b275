package com.ralrovex.android.renault.service;

import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.dashboard.CurrentDataRequest;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResponse;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResult;
import com.ralrovex.android.renault.model.dashboard.GetCurrentDataRequestMessage;
import com.ralrovex.android.renault.model.dashboard.HeaderedRequest;

/**
 * Vehicle data calls. updateData asks the car for fresh values, getUpdateStatus reports on that
 * request, and getCurrentData reads the current values.
 */
public interface EVDashboardService {

	/**
	 * return the current EV Data Response
	 */
	public CurrentDataResponse getCurrentData(CurrentDataRequest currentDataRequest);
	
	/**
	 * Request update for current data to car
	 */
	public ServiceResponse updateData(HeaderedRequest headerRequest);
	
	
	/**
	 * Update status for curent request
	 */
	public CurrentDataResult getUpdateStatus(GetCurrentDataRequestMessage getCurrentDataRequestMessage);
}
