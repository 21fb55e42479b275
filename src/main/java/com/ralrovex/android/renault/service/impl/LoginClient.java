/*
 * Logs a user in. The request is serialized to XML, URL-encoded and posted to the user service
 * endpoint, and a 200 reply is decoded into a login response. Any other status raises an exception
 * holding the parsed service error.
 */
package com.ralrovex.android.renault.service.impl;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.common.ServiceError;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.login.LoginRequestWrapper;
import com.ralrovex.android.renault.model.login.LoginResponse;
import com.ralrovex.android.renault.service.HttpTransport;
import com.ralrovex.android.renault.service.UserLoginService;
import com.ralrovex.android.renault.xml.FailureResponseParser;
import com.ralrovex.android.renault.xml.LoginXmlCodec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginClient implements UserLoginService {

    @Override
    public LoginResponse login(LoginRequestWrapper request) {
        LoginXmlCodec xmlEncoder = new LoginXmlCodec();
        String loginRequestXML = xmlEncoder.serialize(request);
        try {
            // Unlike the other service calls, the login body is URL-encoded before posting, so '<'
            // is sent as %3C and a space as '+'.
            loginRequestXML = URLEncoder.encode(loginRequestXML, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, the unencoded XML would be posted.
            e.printStackTrace();
        }

        ServiceResponse serviceResponse = HttpTransport.doPost(
                "https://smartgateway.example/portal/SmartphoneProxy/UserService", loginRequestXML);
        if (serviceResponse.getHttpCode() == 200) {
            return xmlEncoder.deserialize(serviceResponse.getXmlData());
        } else {
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, null);
            ex.setFailureResponse(error);
            throw ex;
        }
    }

}
