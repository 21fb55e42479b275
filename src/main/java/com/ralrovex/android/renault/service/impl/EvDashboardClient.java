/*
 * Talks to the EV dashboard endpoint for three operations: reading current vehicle data, posting
 * an update request, and polling that update's status. Each method serializes its request with one
 * shared codec and posts it to the same URL. On HTTP 200 it either decodes the body or hands back
 * the raw response. Any other status is turned into a thrown exception that carries the parsed
 * service error.
 */
package com.ralrovex.android.renault.service.impl;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.common.ServiceError;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.dashboard.CurrentDataRequest;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResponse;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResult;
import com.ralrovex.android.renault.model.dashboard.GetCurrentDataRequestMessage;
import com.ralrovex.android.renault.model.dashboard.HeaderedRequest;
import com.ralrovex.android.renault.service.EVDashboardService;
import com.ralrovex.android.renault.service.HttpTransport;
import com.ralrovex.android.renault.xml.DashboardXmlCodec;
import com.ralrovex.android.renault.xml.FailureResponseParser;

public class EvDashboardClient implements EVDashboardService{
	
	/**
	 * Shared by all instances and all three methods; each method creates it if it is still null,
	 * so whichever method runs first builds it.
	 */
	private static DashboardXmlCodec dashboardSerializer = null;
	
	@Override
	public CurrentDataResponse getCurrentData(CurrentDataRequest currentDataRequest) {
		
		if(dashboardSerializer == null)
		{
			dashboardSerializer = new DashboardXmlCodec();
		}
        String xml = dashboardSerializer.serialize(currentDataRequest);
        ServiceResponse serviceResponse = HttpTransport.doPost(
                        "https://smartgateway.example/portal/SmartphoneProxy/EvDashboardService", xml);

        // Only exactly 200 counts as success; any other code, including other 2xx values, is
        // treated as a failure body.
        if (serviceResponse.getHttpCode() == 200) {
			return dashboardSerializer.deserialize(serviceResponse.getXmlData());
		} else {
			ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
			RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, null);
			ex.setFailureResponse(error);
			throw ex;
		}
	}
	
	/**
	 * Returns the raw response on success rather than decoding it, so the body is left to the
	 * caller.
	 */
	@Override
	public ServiceResponse updateData(HeaderedRequest headerRequest){
		if(dashboardSerializer == null)
		{
			dashboardSerializer = new DashboardXmlCodec();
		}
        String xml = dashboardSerializer.serialize(headerRequest);
        ServiceResponse serviceResponse = HttpTransport.doPost(
                        "https://smartgateway.example/portal/SmartphoneProxy/EvDashboardService", xml);

        if (serviceResponse.getHttpCode() == 200) {
			return serviceResponse;
		} else {
			ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
			RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, null);
			ex.setFailureResponse(error);
			throw ex;
		}
	}
	
	/**
	 * Posts the same way as the other calls but decodes the reply with the update-status reader
	 * instead of the current-data one.
	 */
	@Override
	public CurrentDataResult getUpdateStatus(GetCurrentDataRequestMessage message) {
		if(dashboardSerializer == null)
		{
			dashboardSerializer = new DashboardXmlCodec();
		}
        String xml = dashboardSerializer.serialize(message);
        ServiceResponse serviceResponse = HttpTransport.doPost(
                        "https://smartgateway.example/portal/SmartphoneProxy/EvDashboardService", xml);

        if (serviceResponse.getHttpCode() == 200) {
			return dashboardSerializer.deserializeUpdateStatus(serviceResponse.getXmlData());
		} else {
			// A fresh failure parser is created per error; the exception carries no message, only
			// the parsed error.
			ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
			RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, null);
			ex.setFailureResponse(error);
			throw ex;
		}
	}

}
