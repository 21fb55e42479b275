/*
 * Switches the MyRenault association to another vehicle off the UI thread. doInBackground reads
 * six string params and checks the EV service status of the current VIN and then the new VIN. It
 * withdraws up to two user associations, adds the association for the new VIN, and then reloads
 * user information and displayed information. The fields error, serviceStatusResponse, newVin and
 * userInfoResponse carry the outcome to showResult. showResult either shows the error screen,
 * makes newVin the current vehicle and opens the connected dialog, or opens the too-many dialog,
 * and then finishes the screen.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.association.ServiceStatusHolder;
import com.ralrovex.android.renault.model.association.LoginResponseHolder;
import com.ralrovex.android.renault.model.association.VehicleIdentity;
import com.ralrovex.android.renault.model.association.UserIdEntry;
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

class MyRenaultVehicleSwitchTask extends
        AsyncTask<String, Void, ServiceResponse> {

    private final DrivingModeMyRenault renault;
    private ProgressDialog loadingDialog = null;
    private RalroVexException error = null;
    /**
     * Set in doInBackground so showResult can make it the current vehicle after a successful
     * switch.
     */
    private String newVin;
    /**
     * Holds the last status fetched; when both VINs are checked, showResult sees the new VIN's
     * status.
     */
    private ServiceStatusHolder serviceStatusResponse = null;
    private LoginResponseHolder userInfoResponse = null;

    MyRenaultVehicleSwitchTask(DrivingModeMyRenault renault) {
        this.renault = renault;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created lazily on the UI thread before doInBackground starts.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(renault);
        }
        loadingDialog.show(null);
        super.onPreExecute();
    }

    @Override
    protected ServiceResponse doInBackground(String... params) {
        // Stays null on every early return, which showResult reads together with
        // serviceStatusResponse.
        ServiceResponse responseHolder = null;
        // The param order is current user id, user id to withdraw, current VIN, new VIN, contract
        // id and the withdraw flag.
        String currentUserId = params[0];
        String withdrawingUserId = params[1];
        String currentVin = params[2];
        newVin = params[3];
        String contractId = params[4];
        // Boolean.valueOf yields true only for the text true in any letter case; null or any other
        // text skips withdrawing the current user.
        boolean withdraw = Boolean.valueOf(params[5]);

        AssociationService associationService = ServiceFactory.getAssociationService();

        // A null current VIN skips its status check and goes straight to the new VIN.
        if (currentVin != null) {
            VinHolder vinHolder = new VinHolder();
            vinHolder.setVin(currentVin);
            try {
                serviceStatusResponse = associationService.getEVServiceStatus(vinHolder);
            } catch (RalroVexException exception) {
                Logger.e(exception.toString());
                error = exception;
                return responseHolder;
            }

            if (serviceStatusResponse != null) {
                ServiceStatusList serviceStatus = serviceStatusResponse.getServiceStatus();
                // A non-executable status for the current VIN stops the switch before any
                // withdrawal or association.
                if (serviceStatus != null && !serviceStatus.isExecutable()) {
                    return responseHolder;
                }
            }
        }

        // The new VIN gets its own check only when it differs ignoring case; with a null
        // currentVin, equalsIgnoreCase returns false, so the new VIN is always checked then.
        if (newVin != null && !newVin.equalsIgnoreCase(currentVin)) {
            VinHolder vinHolder = new VinHolder();
            vinHolder.setVin(newVin);
            try {
                serviceStatusResponse = associationService.getEVServiceStatus(vinHolder);
            } catch (RalroVexException exception) {
                Logger.e(exception.toString());
                error = exception;
                return responseHolder;
            }

            if (serviceStatusResponse != null) {
                ServiceStatusList serviceStatus = serviceStatusResponse.getServiceStatus();
                if (serviceStatus != null && !serviceStatus.isExecutable()) {
                    return responseHolder;
                }
            }
        }

        // Both status checks finish before any withdrawal, so a status stop leaves every
        // association untouched.
        if (withdraw && currentUserId != null) {
            UserIdEntry userIdEntry = new UserIdEntry();
            userIdEntry.setUserId(currentUserId);

            try {
                responseHolder = associationService.removeUserAssociation(userIdEntry);
            } catch (RalroVexException exception) {
                Logger.e(exception.toString());
                // Error code 141509 does not stop the switch
                if (exception.getFailureResponse() == null
                        || exception.getFailureResponse().getErrorCode() != 141509) {
                    error = exception;
                    return responseHolder;
                }
            }
        }

        // The second withdrawal is for the user id in params[1]; its response replaces any
        // response from the first in responseHolder.
        if (withdrawingUserId != null) {
            UserIdEntry userIdEntry = new UserIdEntry();
            userIdEntry.setUserId(withdrawingUserId);

            try {
                responseHolder = associationService.removeUserAssociation(userIdEntry);
            } catch (RalroVexException exception) {
                Logger.e(exception.toString());
                // Error code 141509 does not stop the switch
                if (exception.getFailureResponse() == null
                        || exception.getFailureResponse().getErrorCode() != 141509) {
                    error = exception;
                    return responseHolder;
                }
            }
        }

        // Reached only when each earlier call succeeded or failed with the tolerated code; the
        // association pairs params[0] with the new VIN and its contract id.
        VehicleIdentity vehicleIdentity = new VehicleIdentity();
        vehicleIdentity.setUserId(currentUserId);
        vehicleIdentity.setVIN(newVin);
        vehicleIdentity.setContractId(contractId);

        try {
            // This response overwrites any withdrawal response, so showResult's HTTP 200 check
            // judges the association call.
            responseHolder = associationService.addVehicleAssociation(vehicleIdentity);
        } catch (RalroVexException exception) {
            Logger.e(exception.toString());
            error = exception;
            return responseHolder;
        }


        UserIdWrapper userIdWrapper = new UserIdWrapper();
        userIdWrapper.setUserId(currentUserId);
        try {
            // Failures from here on are recorded but do not return, so the displayed-information
            // refresh still runs and showResult still shows the error screen.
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
        // response with a non-executable status; a non-200 response with no error opens nothing.
        if (error != null) {
            ErrorScreens.showErrorInfo(renault, error);
        } else if (response != null
                && response.getHttpCode() == 200) {
            if (userInfoResponse != null) {
                LoginResponse loginResponse = userInfoResponse.getLoginResponse();
                List<VehicleInfo> userInfo;
                VehicleInfo vehicleInfo;
                // Defaults to associated when the user info has no usable first vehicle; for
                // example, an empty list keeps true.
                boolean isVehicleAssociated = true;
                if ((loginResponse != null)
                        && ((userInfo = loginResponse.getUserInfo()) != null)
                        && !userInfo.isEmpty()
                        && ((vehicleInfo = userInfo.get(0)) != null)) {
                    isVehicleAssociated = vehicleInfo.getIsVehicleAssociated();
                }
                // The current vehicle is switched to newVin before the flag is written, so the
                // associated flag lands on the new vehicle, not the one left.
                UserAccount.getCurrentUser().setCurrentVehicle(newVin);
                UserAccount.getCurrentUser().getCurrentVehicle().setAssociated(isVehicleAssociated);

                Intent dialog = new Intent(renault, DrivingModeDialog.class);
                // IS_GDC false selects the MyRenault variant of DrivingModeDialog for a completed
                // switch.
                dialog.putExtra("IS_GDC", false);
                dialog.putExtra("IS_CONNECTED", true);
                dialog.putExtra("IS_TOO_MANY", false);

                renault.startActivity(dialog);
            }
        } else if (response == null && serviceStatusResponse != null) {
            ServiceStatusList serviceStatus = serviceStatusResponse.getServiceStatus();
            if (serviceStatus != null && !serviceStatus.isExecutable()) {
                Intent dialog = new Intent(renault, DrivingModeDialog.class);
                dialog.putExtra("IS_GDC", false);
                dialog.putExtra("IS_CONNECTED", true);
                // IS_TOO_MANY true marks a switch stopped by a non-executable status of either
                // VIN.
                dialog.putExtra("IS_TOO_MANY", true);

                renault.startActivity(dialog);
            }
        }

        // Runs on every path, after any error screen or dialog has been started.
        renault.finish();
        super.onPostExecute(response);
    }
}
