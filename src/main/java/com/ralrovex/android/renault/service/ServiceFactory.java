/*
 * Maps each service interface to its concrete client and returns a new instance on every call,
 * with nothing cached. Several implementations have names unlike their interfaces, so this class
 * is where to look up which client serves which interface.
 */
package com.ralrovex.android.renault.service;

import com.ralrovex.android.renault.service.impl.ACServiceImpl;
import com.ralrovex.android.renault.service.impl.DisplayedInfoClient;
import com.ralrovex.android.renault.service.impl.EvDashboardClient;
import com.ralrovex.android.renault.service.impl.LoginClient;
import com.ralrovex.android.renault.service.impl.PreferencesClient;
import com.ralrovex.android.renault.service.impl.RemoteOperationClient;
import com.ralrovex.android.renault.service.impl.UserServiceClient;

public class ServiceFactory {

    public static UserLoginService getUserLoginService() {
        return new LoginClient();
    }
    
    public static EVDashboardService getEVDashboardService() {
    	return new EvDashboardClient();
    }
    
    /**
     * Battery charging calls are served by RemoteOperationClient.
     */
    public static BatteryService getBatteryService() {
    	return new RemoteOperationClient();
    }

    public static ACService getACService() {
    	return new ACServiceImpl();
    }
    
    public static SettingService getSettingService() {
    	return new PreferencesClient();
    }

    /**
     * Association calls are served by UserServiceClient.
     */
    public static AssociationService getAssociationService() {
        return new UserServiceClient();
    }

    public static DisplayedInfoService getDisplayedInfoService() {
        return new DisplayedInfoClient();
    }

}
