/*
 * Declares the four remote climate-control calls, each taking its own request model. Only
 * getTimerStatus returns a parsed type, ACScheduleDates; the other three return a plain
 * ServiceResponse.
 */
package com.ralrovex.android.renault.service;

import com.ralrovex.android.renault.model.ac.ACBaseRequest;
import com.ralrovex.android.renault.model.ac.ACExecutionTime;
import com.ralrovex.android.renault.model.ac.ACRequestHeader;
import com.ralrovex.android.renault.model.ac.ACRequestHeaderHolder;
import com.ralrovex.android.renault.model.ac.ACScheduleDates;
import com.ralrovex.android.renault.model.common.ServiceResponse;

/**
 * ServiceFactory.getACService backs this interface with ACServiceImpl.
 */
public interface ACService {

	/**
	 * Get timer status
	 */
	public ACScheduleDates getTimerStatus(ACRequestHeaderHolder header);
	
	/**
	 * Set timer
	 */
	public ServiceResponse setTimer(ACExecutionTime timer);
	
	/**
	 * Cancel timer
	 */
	public ServiceResponse cancelTimer(ACRequestHeader header);
	
	/**
	 * Activate AC
	 */
	public ServiceResponse activateAC(ACBaseRequest base);

}
