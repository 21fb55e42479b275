/*
 * Fetches a user's display configuration. The identity is serialized to XML and posted to the user
 * service endpoint, and the same codec decodes a 200 reply. Any other status has its body parsed
 * as a service error, which is attached to a thrown exception.
 */
package com.ralrovex.android.renault.service.impl;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.common.ServiceError;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.model.common.UserIdentity;
import com.ralrovex.android.renault.service.DisplayedInfoService;
import com.ralrovex.android.renault.service.HttpTransport;
import com.ralrovex.android.renault.xml.FailureResponseParser;
import com.ralrovex.android.renault.xml.UserInfoXmlCodec;

public class DisplayedInfoClient implements DisplayedInfoService{
	
	/**
	 * Static, so one codec is built on the first call and reused by every instance, both for the
	 * request and for the reply.
	 */
	private static UserInfoXmlCodec displayedInfoSerializer = null;
	
	@Override
	public UserDisplayConfig getDisplayedInfo(UserIdentity userIdentity) {
		if(displayedInfoSerializer == null)
		{
			displayedInfoSerializer = new UserInfoXmlCodec();
		}
		String xml = displayedInfoSerializer.serialize(userIdentity);
		ServiceResponse serviceResponse = HttpTransport.doPost(
				"https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
		if (serviceResponse.getHttpCode() == 200) {
			return displayedInfoSerializer.deserialize(serviceResponse.getXmlData());
		} else {
			ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
			// The exception message is null; the parsed error travels only through the failure
			// response set on the next line.
			RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, null);
			ex.setFailureResponse(error);
			throw ex;
		}
	}
	

}
