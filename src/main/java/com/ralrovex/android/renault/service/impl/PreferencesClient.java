/*
 * Reads and writes a user's notification preferences through the user service endpoint, and
 * fetches legal text from a URL supplied by the caller. The two preference calls each serialize
 * with a fresh codec and post XML; reading decodes a 200 reply, while writing returns the raw
 * response. The legal call is a plain GET whose body is wrapped as it is. Failures in all three
 * become a thrown exception carrying the parsed service error.
 */
package com.ralrovex.android.renault.service.impl;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.exception.RalroVexException.Type;
import com.ralrovex.android.renault.model.common.ServiceError;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.settings.LegalInfo;
import com.ralrovex.android.renault.model.settings.NotificationPreferences;
import com.ralrovex.android.renault.model.settings.NotificationSettingHolder;
import com.ralrovex.android.renault.model.settings.NotificationUserId;
import com.ralrovex.android.renault.service.HttpTransport;
import com.ralrovex.android.renault.service.SettingService;
import com.ralrovex.android.renault.xml.FailureResponseParser;
import com.ralrovex.android.renault.xml.PreferencesXmlCodec;

public class PreferencesClient implements SettingService {

    @Override
    public NotificationPreferences getPreferences(NotificationUserId userID) {
        // A new codec per call, so no codec state is kept between invocations through this class.
        PreferencesXmlCodec xmlCodec = new PreferencesXmlCodec();
        String xml = xmlCodec.serialize(userID);
        ServiceResponse serviceResponse = HttpTransport.doPost(
                "https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
        if (serviceResponse.getHttpCode() == 200) {
            return xmlCodec.deserialize(serviceResponse.getXmlData());
        } else {
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, null);
            ex.setFailureResponse(error);
            throw ex;
        }

    }

    @Override
    public ServiceResponse setPreferences(NotificationSettingHolder notificationPreferences) {
        PreferencesXmlCodec xmlCodec = new PreferencesXmlCodec();
        String xml = xmlCodec.serialize(notificationPreferences);
        ServiceResponse serviceResponse = HttpTransport.doPost(
                "https://smartgateway.example/portal/SmartphoneProxy/UserService", xml);
        if (serviceResponse.getHttpCode() == 200) {
            // Success returns the raw response; nothing in its body is decoded here.
            return serviceResponse;
        } else {
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, null);
            ex.setFailureResponse(error);
            throw ex;
        }
    }

    /**
     * Requests the given URL directly rather than the fixed gateway address used by the other
     * methods.
     */
    @Override
    public LegalInfo getLegalInfo(final String url, final String country) {
        ServiceResponse serviceResponse = HttpTransport.doGet(url);
        // A missing page (404) still yields legal info with the returned body
        if (serviceResponse.getHttpCode() == 200
                || serviceResponse.getHttpCode() == 404) {
            LegalInfo legalInfo = new LegalInfo();
            // The body is stored unparsed as the legal mentions text, whether it came with 200 or
            // 404.
            legalInfo.setLegalMentions(serviceResponse.getXmlData());
            return legalInfo;
        } else {
            // For any other status the body is assumed to be a failure document and is parsed as
            // one.
            ServiceError error = new FailureResponseParser().deserialize(serviceResponse.getXmlData());
            RalroVexException ex = new RalroVexException(Type.FAILURE_RESPONSE, null);
            ex.setFailureResponse(error);
            throw ex;
        }
    }
}
