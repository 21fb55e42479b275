/*
 * Runs the GDC vehicle association off the UI thread and reports the outcome on the DrivingModeGDC
 * screen. doInBackground takes a user id, a VIN and a contract id, in that order. It checks the
 * VIN's EV service status, adds the association, then reloads the user information and the current
 * user's displayed information. The outcome reaches showResult through the fields error,
 * serviceStatusResponse and userInfoResponse as well as through the return value. showResult then
 * picks the error screen, the connected dialog or the too-many dialog, and finishes the screen in
 * every case.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.association.ServiceStatusHolder;
import com.ralrovex.android.renault.model.association.LoginResponseHolder;
import com.ralrovex.android.renault.model.association.VehicleIdentity;
import com.ralrovex.android.renault.model.association.UserIdWrapper;
import com.ralrovex.android.renault.model.association.VinHolder;
import com.ralrovex.android.renault.model.association.ServiceStatusList;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.common.UserIdentity;
import com.ralrovex.android.renault.model.login.LoginResponse;
import com.ralrovex.android.renault.model.login.VehicleInfo;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.service.AssociationService;
import com.ralrovex.android.renault.service.DisplayedInfoService;
import com.ralrovex.android.renault.util.Logger;

import java.util.List;

/**
 * AsyncTask runs an instance only once, so each click builds a new task and its fields hold one
 * run's results.
 */
class GdcAssociateVehicleTask extends
        AsyncTask<String, Void, ServiceResponse> {

    final DrivingModeGDC drivingMode;
    private ProgressDialog loadingDialog = null;
    /**
     * Holds the last failure from any service call; when it is non-null, showResult shows the
     * error screen even if earlier calls succeeded.
     */
    private RalroVexException error = null;
    /**
     * Kept so showResult can tell a stop caused by a non-executable status from other runs that
     * returned null.
     */
    private ServiceStatusHolder serviceStatusResponse = null;
    /**
     * The first vehicle entry of this response sets the stored associated flag; when it is null,
     * showResult shows no success dialog.
     */
    private LoginResponseHolder userInfoResponse = null;

    GdcAssociateVehicleTask(
            DrivingModeGDC drivingMode) {
        this.drivingMode = drivingMode;
    }

    @Override
    protected void onPreExecute() {
        error = null;

        // The dialog is created lazily on the UI thread, since onPreExecute runs there before
        // doInBackground starts.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(drivingMode);
        }
        loadingDialog.show(null);
        super.onPreExecute();
    }

    @Override
    protected ServiceResponse doInBackground(String... params) {
        // Stays null on every early return; showResult reads null plus a non-executable status as
        // the too-many case.
        ServiceResponse responseHolder = null;

        AssociationService associationService = ServiceFactory.getAssociationService();

        VinHolder vinHolder = new VinHolder();
        // params[1] is the VIN; GdcConnectClickListener passes user id, VIN and contract id in
        // that order.
        vinHolder.setVin(params[1]);
        try {
            // A failed status lookup stops the run before any change is requested from the
            // service.
            serviceStatusResponse = associationService.getEVServiceStatus(vinHolder);
        } catch (RalroVexException exception) {
            Logger.e(exception.toString());
            error = exception;
            return responseHolder;
        }

        if (serviceStatusResponse != null) {
            ServiceStatusList serviceStatus = serviceStatusResponse.getServiceStatus();
            // Only a present list that reports not executable stops the run here; a null holder or
            // a null list lets the association go ahead.
            if (serviceStatus != null && !serviceStatus.isExecutable()) {
                return responseHolder;
            }
        }

        VehicleIdentity vehicleIdentity = new VehicleIdentity();
        vehicleIdentity.setUserId(params[0]);
        vehicleIdentity.setVIN(params[1]);
        vehicleIdentity.setContractId(params[2]);

        try {
            responseHolder = associationService.addVehicleAssociation(vehicleIdentity);
        } catch (RalroVexException exception) {
            Logger.e(exception.toString());
            error = exception;
            return responseHolder;
        }

        UserIdWrapper userIdWrapper = new UserIdWrapper();
        userIdWrapper.setUserId(params[0]);
        try {
            // From here on, failures are recorded but do not return, so the displayed-information
            // refresh still runs; the recorded error still sends showResult to the error screen.
            userInfoResponse = associationService.getUserInformation(userIdWrapper);
        } catch (RalroVexException exception) {
            Logger.e(exception.toString());
            error = exception;
        }


        // Refresh the displayed information of the current user
        UserAccount currentUser = UserAccount.getCurrentUser();
        UserIdentity userId = new UserIdentity();
        // The refresh uses the signed-in user's id from UserAccount rather than params[0].
        userId.setUserId(currentUser.getUserId());
        DisplayedInfoService displayedInfoService = ServiceFactory.getDisplayedInfoService();

        try {
            currentUser.setUserDisplayedInformationResponse(displayedInfoService.getDisplayedInfo(userId));
        } catch (RalroVexException exception) {
            error = exception;
        }


        return responseHolder;
    }

    @Override
    protected void onPostExecute(ServiceResponse result) {
        showResult(result);
    }

    protected void showResult(ServiceResponse response) {
        // Hides the dialog opened in onPreExecute before any follow-up screen starts.
        loadingDialog.hide();

        // Branches are tried in order: recorded error, then an HTTP 200 response, then a null
        // response with a non-executable status; a non-200 response without an error opens
        // nothing.
        if (error != null) {
            ErrorScreens.showErrorInfo(drivingMode, error);
        } else if (response != null
                && response.getHttpCode() == 200) {

            if (userInfoResponse != null) {
                LoginResponse loginResponse = userInfoResponse.getLoginResponse();
                List<VehicleInfo> userInfo;
                VehicleInfo vehicleInfo;
                // Defaults to associated when there is no usable first vehicle; for example, an
                // empty user-info list keeps true.
                boolean isVehicleAssociated = true;
                if ((loginResponse != null)
                        && ((userInfo = loginResponse.getUserInfo()) != null)
                        && !userInfo.isEmpty()
                        && ((vehicleInfo = userInfo.get(0)) != null)) {
                    isVehicleAssociated = vehicleInfo.getIsVehicleAssociated();
                }
                UserAccount.getCurrentUser().getCurrentVehicle().setAssociated(isVehicleAssociated);

                Intent dialog = new Intent(drivingMode, DrivingModeDialog.class);
                // These extras select the GDC variant of DrivingModeDialog, with IS_CONNECTED true
                // and IS_TOO_MANY false for a completed association.
                dialog.putExtra("IS_GDC", true);
                dialog.putExtra("IS_CONNECTED", true);
                dialog.putExtra("IS_TOO_MANY", false);

                drivingMode.startActivity(dialog);
            }
        } else if (response == null && serviceStatusResponse != null) {
            ServiceStatusList serviceStatus = serviceStatusResponse.getServiceStatus();
            if (serviceStatus != null && !serviceStatus.isExecutable()) {
                Intent dialog = new Intent(drivingMode, DrivingModeDialog.class);
                dialog.putExtra("IS_GDC", true);
                dialog.putExtra("IS_CONNECTED", true);
                // IS_TOO_MANY true marks a run stopped by a non-executable service status.
                dialog.putExtra("IS_TOO_MANY", true);

                drivingMode.startActivity(dialog);
            }
        }

        // Runs on every path, including after the error screen or a dialog has been started.
        drivingMode.finish();
        super.onPostExecute(response);
    }
}
