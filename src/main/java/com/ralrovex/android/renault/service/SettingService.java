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
     * Takes a plain page address and country string rather than a request model, unlike the other
     * calls here.
     */
    public LegalInfo getLegalInfo(String url, String country);

}
