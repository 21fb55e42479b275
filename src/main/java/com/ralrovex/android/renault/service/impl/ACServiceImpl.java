/*
 * Implements the climate-control calls. Each serializes its request model with a new HvacXmlCodec
 * and posts the XML through HttpTransport.doPost, all to the same remote-operation address. Any
 * non-200 reply has its body parsed by FailureResponseParser into a ServiceError, which is
 * attached to a RalroVexException of type FAILURE_RESPONSE with no message and thrown. The methods
 * differ only in what a 200 reply becomes: a parsed schedule, a parsed set-timer response or the
 * raw ServiceResponse.
 */
package com.ralrovex.android.renault.service.impl;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.ac.ACBaseRequest;
import com.ralrovex.android.renault.model.ac.ACExecutionTime;
import com.ralrovex.android.renault.model.ac.ACRequestHeader;
import com.ralrovex.android.renault.model.ac.ACRequestHeaderHolder;
import com.ralrovex.android.renault.model.ac.ACScheduleDates;
import com.ralrovex.android.renault.model.common.ServiceError;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.service.ACService;
import com.ralrovex.android.renault.service.HttpTransport;
import com.ralrovex.android.renault.xml.FailureResponseParser;
import com.ralrovex.android.renault.xml.HvacXmlCodec;

/**
 * Holds no fields: every call creates its own codec and, on failure, its own parser.
 */
public class ACServiceImpl implements ACService {

	@Override
	public ACScheduleDates getTimerStatus(
			ACRequestHeaderHolder requestHeaderHolder) {

		HvacXmlCodec codec = new HvacXmlCodec();
		ServiceResponse response = HttpTransport.doPost("https://gateway.example/portal/MobileProxy/RemoteOperation", codec.serialize(requestHeaderHolder));
		
        // Only exactly 200 counts as success, so any other code, including other 2xx codes,
        // throws. Transport failures have already surfaced from doPost as RalroVexException of
        // HTTP or IO type.
        if (response.getHttpCode() != 200) {
            FailureResponseParser parser = new FailureResponseParser();
            ServiceError serviceError = parser.deserialize(response.getXmlData());
            RalroVexException exception = new RalroVexException(Type.FAILURE_RESPONSE, null);
            exception.setFailureResponse(serviceError);
            throw exception;
        }

        // The same codec instance that serialized the request parses the reply body into
        // ACScheduleDates.
        return codec.deserialize(response.getXmlData());
	}

	@Override
	public ServiceResponse setTimer(ACExecutionTime timer) {
		
		HvacXmlCodec codec = new HvacXmlCodec();
				ServiceResponse response = HttpTransport.doPost("https://gateway.example/portal/MobileProxy/RemoteOperation", codec.serialize(timer));
				
		        if (response.getHttpCode() != 200) {
		            FailureResponseParser parser = new FailureResponseParser();
		            ServiceError serviceError = parser.deserialize(response.getXmlData());
		            RalroVexException exception = new RalroVexException(Type.FAILURE_RESPONSE, null);
		            exception.setFailureResponse(serviceError);
		            throw exception;
		        }

		        // With a body, the codec's set-timer result replaces the raw reply. With no body,
		        // which leaves xmlData unset in doPost, the raw response with its 200 code is
		        // returned.
		        if (response.getXmlData() != null) {
		            return codec.deserializeSetTimer(response.getXmlData());
		        }

				return response;
	}

	@Override
	public ServiceResponse cancelTimer(ACRequestHeader header) {
		
		HvacXmlCodec codec = new HvacXmlCodec();
		ServiceResponse response = HttpTransport.doPost("https://gateway.example/portal/MobileProxy/RemoteOperation", codec.serialize(header));
		
        if (response.getHttpCode() != 200) {
            FailureResponseParser parser = new FailureResponseParser();
            ServiceError serviceError = parser.deserialize(response.getXmlData());
            RalroVexException exception = new RalroVexException(Type.FAILURE_RESPONSE, null);
            exception.setFailureResponse(serviceError);
            throw exception;
        }

		// No parsing happens here: the caller gets the raw ServiceResponse with code 200 and any
		// body text.
		return response;
	}

	@Override
	public ServiceResponse activateAC(ACBaseRequest base) {
		
		HvacXmlCodec codec = new HvacXmlCodec();
		ServiceResponse response = HttpTransport.doPost("https://gateway.example/portal/MobileProxy/RemoteOperation", codec.serialize(base));
		
        if (response.getHttpCode() != 200) {
            FailureResponseParser parser = new FailureResponseParser();
            ServiceError serviceError = parser.deserialize(response.getXmlData());
            RalroVexException exception = new RalroVexException(Type.FAILURE_RESPONSE, null);
            exception.setFailureResponse(serviceError);
            throw exception;
        }

		// As in cancelTimer, a 200 reply is returned unparsed.
		return response;
	}

}
