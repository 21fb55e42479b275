/*
 * Sends battery remote operations to the remote operation endpoint: a status request, charging
 * activation and charging deactivation. Each call serializes its request with a fresh battery
 * serializer, posts the XML, and returns the raw response on HTTP 200 without decoding it. Any
 * other status throws an exception that carries the parsed service error and a null message.
 */
package com.ralrovex.android.renault.service.impl;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.request.BaseRequestHolder;
import com.ralrovex.android.renault.model.request.RequestHeaderHolder;
import com.ralrovex.android.renault.model.request.RequestHeaderWrapper;
import com.ralrovex.android.renault.model.common.ServiceError;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.service.BatteryService;
import com.ralrovex.android.renault.service.HttpTransport;
import com.ralrovex.android.renault.xml.BatteryXmlSerializer;
import com.ralrovex.android.renault.xml.FailureResponseParser;

public class RemoteOperationClient implements BatteryService {

	/**
	 * Returns the undecoded response; any status it holds stays in its XML data for the caller to
	 * parse.
	 */
	@Override
	public ServiceResponse getCurrentStatus(RequestHeaderWrapper requestHeaderWrapper) {
		BatteryXmlSerializer serializer = new BatteryXmlSerializer();
		String xml = serializer.serialize(requestHeaderWrapper);
		ServiceResponse response = HttpTransport.doPost(
			      "https://smartgateway.example/portal/SmartphoneProxy/RemoteOperation", xml);
		// Only exactly 200 counts as success; every other code is routed to the failure parser.
		if (response.getHttpCode() == 200) {
			return response;
		} else {
			ServiceError error = new FailureResponseParser().deserialize(response.getXmlData());
			RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, null);
			ex.setFailureResponse(error);
			throw ex;
		}
	}	
	
	/**
	 * Serializes a base request holder, a different request type from the status call, but posts
	 * to the same URL.
	 */
	@Override
    public ServiceResponse activateCharging(BaseRequestHolder requestHolder){
		BatteryXmlSerializer serializer = new BatteryXmlSerializer();
		String xml = serializer.serialize(requestHolder);
		ServiceResponse response = HttpTransport.doPost(
			      "https://smartgateway.example/portal/SmartphoneProxy/RemoteOperation", xml);
		if (response.getHttpCode() == 200) {
			return response;
		} else {
			ServiceError error = new FailureResponseParser().deserialize(response.getXmlData());
			RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, null);
			ex.setFailureResponse(error);
			throw ex;
		}
    }
	
	
	/**
	 * Takes a header-only holder; as in the other two calls, a successful response is returned
	 * unparsed.
	 */
	@Override
    public ServiceResponse deactivateCharging(RequestHeaderHolder requestHeaderHolder){
		BatteryXmlSerializer serializer = new BatteryXmlSerializer();
		String xml = serializer.serialize(requestHeaderHolder);
		ServiceResponse response = HttpTransport.doPost(
			      "https://smartgateway.example/portal/SmartphoneProxy/RemoteOperation", xml);
		if (response.getHttpCode() == 200) {
			return response;
		} else {
			ServiceError error = new FailureResponseParser().deserialize(response.getXmlData());
			RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, null);
			ex.setFailureResponse(error);
			throw ex;
		}
	}
	

}
