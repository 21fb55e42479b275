/*
 * Declares one lookup from a UserIdentity to a UserDisplayConfig, which ServiceFactory serves
 * through DisplayedInfoClient.
 */
package com.ralrovex.android.renault.service;

import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.model.common.UserIdentity;

public interface DisplayedInfoService {

    public UserDisplayConfig getDisplayedInfo(UserIdentity userIdentity);

}
