package com.ralrovex.android.renault.service;

import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.settings.LegalInfo;
import com.ralrovex.android.renault.model.settings.NotificationPreferences;
import com.ralrovex.android.renault.model.settings.NotificationSettingHolder;
import com.ralrovex.android.renault.model.settings.NotificationUserId;

/**
 * Notification preferences and legal information.
 */
public interface SettingService {

    public NotificationPreferences getPreferences(NotificationUserId userIdentity);

    public ServiceResponse setPreferences(NotificationSettingHolder preferences);

    /**
     * Takes plain language and country strings rather than a request model, unlike the other calls
     * here.
     */
    public LegalInfo getLegalInfo(String language, String country);

}
