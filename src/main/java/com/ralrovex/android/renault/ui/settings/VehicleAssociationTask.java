/*
 * Loads user information for users outside the MYRENAULT portal off the UI thread, then copies the
 * first listed vehicle's VIN, contract id and nickname onto the current vehicle and opens
 * DrivingModeGDC. loadUserInformation refreshes the display config, fetches the user information
 * and, when a VIN is known, the EV service status, recording any failure in a field.
 * onUserInformationLoaded hides the progress dialog and walks the result level by level; each
 * missing level leads to the no-ownership screen.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.association.LoginResponseHolder;
import com.ralrovex.android.renault.model.association.ServiceStatusHolder;
import com.ralrovex.android.renault.model.association.UserIdWrapper;
import com.ralrovex.android.renault.model.association.VinHolder;
import com.ralrovex.android.renault.model.common.DisplayedLabels;
import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.model.common.UserIdentity;
import com.ralrovex.android.renault.model.login.LoginResponse;
import com.ralrovex.android.renault.model.login.VehicleInfo;
import com.ralrovex.android.renault.service.AssociationService;
import com.ralrovex.android.renault.service.DisplayedInfoService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

import java.util.List;

class VehicleAssociationTask extends AsyncTask<String, Void, LoginResponseHolder> {
	private ProgressDialog progressDialog = null;
	/**
	 * Any failure, even from the display-info or EV status call, makes onUserInformationLoaded
	 * show the error screen instead of using the result; unlike MyRenaultVehicleTask, no error
	 * code is exempt.
	 */
	private RalroVexException exception = null;
	private ServiceStatusHolder evServiceStatus = null;
	final SettingsMenu settingsMenu;

	VehicleAssociationTask(SettingsMenu settingsMenu) {
		this.settingsMenu = settingsMenu;
	}

	@Override
	protected void onPreExecute() {
		exception = null;
		if (progressDialog == null)
			progressDialog = new ProgressDialog(settingsMenu);
		progressDialog.show(null);
		super.onPreExecute();
	}

	@Override
	protected LoginResponseHolder doInBackground(String... params) {
		return loadUserInformation(params);
	}

	/**
	 * params[0] is the user id and params[1] the fallback VIN. A failed user-information call
	 * leaves the response null, which skips the EV status lookup.
	 */
	protected LoginResponseHolder loadUserInformation(String... params) {
		LoginResponseHolder response = null;

		UserAccount user = UserAccount.getCurrentUser();
		UserIdentity userIdentity = new UserIdentity();
		userIdentity.setUserId(user.getUserId());
		DisplayedInfoService displayedInfoService = ServiceFactory.getDisplayedInfoService();
		// A display-info failure is recorded but loading continues.
		try {
			UserDisplayConfig displayedInfoBean = displayedInfoService.getDisplayedInfo(userIdentity);
			user.setUserDisplayedInformationResponse(displayedInfoBean);
		} catch (RalroVexException failure) {
			exception = failure;
		}

		UserIdWrapper userIdBean = new UserIdWrapper();
		userIdBean.setUserId(params[0]);
		AssociationService associationService = ServiceFactory.getAssociationService();
		try {
			response = associationService.getUserInformation(userIdBean);
		} catch (RalroVexException failure) {
			Logger.e(failure.toString());
			exception = failure;
		}
		if (response != null) {
			LoginResponse login = response.getLoginResponse();		

			if (login != null) {
				List<VehicleInfo> vehicles = login.getUserInfo();
				if (vehicles != null && !vehicles.isEmpty()) {
					// Only the first vehicle in the user information is used, here and on the UI
					// thread.
					VehicleInfo vehicle = vehicles.get(0);
					if (vehicle != null) {
						String vin = vehicle.getVIN();
						if ( vin != null || params[1] != null ) {

							VinHolder vinBean = new VinHolder();
							// The listed VIN wins over the VIN passed in; with neither, no EV
							// status is fetched.
							vinBean.setVin(vin == null ? params[1] : vin);

							try {
								evServiceStatus = associationService.getEVServiceStatus(vinBean);
							} catch (RalroVexException failure) {
								Logger.e(failure.toString());
								exception = failure;
							}
							if (evServiceStatus != null) {
								// The status is written onto the user's current vehicle from the
								// background thread, so a current vehicle is required.
								UserAccount.getCurrentUser().getCurrentVehicle().setEVServiceStatus(evServiceStatus.getServiceStatus());
							}
						}
					}
				}
			}
		}

		return response;
	}

	@Override
	protected void onPostExecute(LoginResponseHolder result) {
		onUserInformationLoaded(result);
	}

	protected void onUserInformationLoaded(LoginResponseHolder responseWrapper) {
		progressDialog.hide();

		// Checks run from the recorded failure down to the vehicle's fields; the first that fails
		// picks the screen, and only a vehicle with both a VIN and a contract id reaches the
		// driving mode screen.
		if (exception != null) {
			ErrorScreens.showErrorInfo(settingsMenu, exception);
		} else if (responseWrapper == null) {
			ErrorScreens.showNoOwnership(settingsMenu, UserAccount.getCurrentUser().getUserPortalType());
		} else {
			LoginResponse response = responseWrapper.getLoginResponse();
			if (response == null) {
				ErrorScreens.showNoOwnership(settingsMenu, UserAccount.getCurrentUser().getUserPortalType());
			} else {
				List<VehicleInfo> result = response.getUserInfo();
				if (result == null || result.isEmpty()) {
					ErrorScreens.showNoOwnership(settingsMenu, UserAccount.getCurrentUser().getUserPortalType());
				} else {
					VehicleInfo vehicle = result.get(0);
					if (vehicle == null) 
						ErrorScreens.showNoOwnership(settingsMenu, UserAccount.getCurrentUser().getUserPortalType()); 
					else {
						String vin = vehicle.getVIN();
						String contractId = vehicle.getContractId();
						if ((vin == null) || (contractId == null))
							ErrorScreens.showNoOwnership(settingsMenu, UserAccount.getCurrentUser().getUserPortalType());
						else {
							// The current vehicle object is updated in place, not replaced, and
							// must not be null.
							UserAccount.getCurrentUser().getCurrentVehicle().setVin(vin);
							UserAccount.getCurrentUser().getCurrentVehicle().setContractId(contractId);
							
							// Defaults to associated and is false only when the display config
							// marks EV_DISCONNECTED_DASHBOARD as displayed.
							boolean isAssociated = true;
							UserDisplayConfig displayInfoResponse = UserAccount.getCurrentUser().getUserDisplayedInformationResponse();
							if (displayInfoResponse != null) {
								DisplayedLabels displayedLabels = displayInfoResponse.getUserDiaplayedLabel();
								if (displayedLabels != null) {
									isAssociated = !displayedLabels.isDisplayed("EV_DISCONNECTED_DASHBOARD");
								}
							}
							UserAccount.getCurrentUser().getCurrentVehicle().setAssociated(isAssociated);
							UserAccount.getCurrentUser().getCurrentVehicle().setNickName(vehicle.getNickname());
							Intent intent = new Intent(settingsMenu, DrivingModeGDC.class);
							settingsMenu.startActivity(intent);
						}
					}
				}
			}
		}
		super.onPostExecute(responseWrapper);
	}
}
