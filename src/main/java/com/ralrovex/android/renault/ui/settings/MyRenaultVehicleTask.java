/*
 * Loads the vehicle list for a MYRENAULT user off the UI thread, then rebuilds the user's vehicles
 * and opens DrivingModeMyRenault. onPreExecute shows a progress dialog, and loadVehicles runs the
 * service calls in the background, keeping failures, the user association and the EV status in
 * fields. onVehiclesLoaded reads those fields on the UI thread to pick an error screen, a
 * no-ownership screen or the driving mode screen. The current user's account is written in both
 * phases, and the menu's currentVehicle and vin fields in the UI phase.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.model.association.ContractAssociation;
import com.ralrovex.android.renault.model.association.ServiceStatusHolder;
import com.ralrovex.android.renault.model.association.UserIdContainer;
import com.ralrovex.android.renault.model.association.UserIdHolder;
import com.ralrovex.android.renault.model.association.VehicleInfo;
import com.ralrovex.android.renault.model.association.VehicleResponseList;
import com.ralrovex.android.renault.model.association.VinHolder;
import com.ralrovex.android.renault.model.common.DisplayedLabels;
import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.model.common.UserIdentity;
import com.ralrovex.android.renault.service.AssociationService;
import com.ralrovex.android.renault.service.DisplayedInfoService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

import java.util.List;

class MyRenaultVehicleTask extends AsyncTask<String, Void, VehicleResponseList> {
	private ProgressDialog progressDialog = null;
	/**
	 * Set by any failing call in loadVehicles, including the display-info call whose failure does
	 * not stop loading; onVehiclesLoaded checks it before looking at the result.
	 */
	private RalroVexException exception = null;
	/**
	 * Association returned for the user; its VIN, when present, wins over the menu VIN for the EV
	 * status lookup and for the current vehicle.
	 */
	private ContractAssociation userAssociation = null;
	private ServiceStatusHolder evServiceStatus = null;
	final SettingsMenu settingsMenu;

	MyRenaultVehicleTask(SettingsMenu settingsMenu) {
		this.settingsMenu = settingsMenu;
	}

	@Override
	protected void onPreExecute() {
		if (progressDialog == null)
			progressDialog = new ProgressDialog(settingsMenu);
		progressDialog.show(null);
		super.onPreExecute();
	}

	@Override
	protected VehicleResponseList doInBackground(String... params) {
		return loadVehicles(params);
	}
	
	/**
	 * params[0] is the user id and params[1] the fallback VIN. Returns null when the vehicle-list
	 * call fails; a failure in a later call still returns the list already fetched.
	 */
	protected VehicleResponseList loadVehicles(String... params) {
		String currentVIN = null;
		VehicleResponseList response = null;

		UserAccount user = UserAccount.getCurrentUser();
		UserIdentity userIdentity = new UserIdentity();
		userIdentity.setUserId(user.getUserId());
		DisplayedInfoService displayedInfoService = ServiceFactory.getDisplayedInfoService();
		// A display-info failure is recorded but the vehicle lookup goes on.
		try {
			UserDisplayConfig displayedInfoBean = displayedInfoService.getDisplayedInfo(userIdentity);
			user.setUserDisplayedInformationResponse(displayedInfoBean);
		} catch (RalroVexException failure) {
			exception = failure;
		}
		
		UserIdContainer request = new UserIdContainer();
		request.setUserId(params[0]);
		AssociationService associationService = ServiceFactory.getAssociationService();
		try {
			response = associationService.getVehicles(request);
		} catch (RalroVexException failure) {
			Logger.e(failure.toString());
			exception = failure;
			return response;
		}
		List<VehicleInfo> values = response.getVehicleResponses();
		// The association and EV status are fetched only when the user has at least one vehicle.
		if (values.size() > 0) {
			UserIdHolder userIdBean = new UserIdHolder();
			userIdBean.setUserId(params[0]);
			try {
				userAssociation = associationService.getUserAssociation(userIdBean);
			} catch (RalroVexException failure) {
				Logger.e(failure.toString());
				exception = failure;
				return response;
			}

			if (userAssociation != null) {
				currentVIN = userAssociation.getVIN();
			}
			// The EV status lookup needs some VIN: the associated VIN if known, else the VIN
			// passed in; with neither, it is skipped.
			if ( currentVIN != null || params[1] != null) {
				VinHolder vinBean = new VinHolder();
				vinBean.setVin(currentVIN == null ? params[1] : currentVIN);

				try {
					evServiceStatus = associationService.getEVServiceStatus(vinBean);
				} catch (RalroVexException failure) {
					Logger.e(failure.toString());
					exception = failure;
				}
				if (evServiceStatus != null) {
					UserAccount.getCurrentUser().getCurrentVehicle().setEVServiceStatus(evServiceStatus.getServiceStatus());
				}
			}
		}
		return response;
	}

	@Override
	protected void onPostExecute(VehicleResponseList result) {
		onVehiclesLoaded(result);
	}

	protected void onVehiclesLoaded(VehicleResponseList result) {
		progressDialog.hide();

		// Error code 141509 is not shown as an error; it falls through to the loaded-vehicles
		// path, where it later clears the current vehicle's association and EV status.
		if (exception != null && (exception.getFailureResponse() == null || exception.getFailureResponse().getErrorCode() != 141509)) {
			ErrorScreens.showErrorInfo(settingsMenu, exception);
		}
		else if (result != null) {
			UserAccount user = UserAccount.getCurrentUser();
			this.settingsMenu.currentVehicle = user.getCurrentVehicle();

			// get current vehicle vin from user associated.
			if ((this.userAssociation != null) && (this.settingsMenu.currentVehicle != null) && (this.userAssociation.getVIN() != null)
					&& (!this.userAssociation.getVIN().equalsIgnoreCase(this.settingsMenu.currentVehicle.getVin()))) {
				this.settingsMenu.currentVehicle.setVin(this.userAssociation.getVIN());
				this.settingsMenu.currentVehicle.setAssociated(true);
			}

			if (this.settingsMenu.currentVehicle != null)
				this.settingsMenu.vin = this.settingsMenu.currentVehicle.getVin();
			List<VehicleInfo> values = result.getVehicleResponses();

			// vehicle list has at least 1 item
			if (values.size() > 0) {
				// The user's vehicle list is rebuilt from the response. Example: response VINs A
				// and B with menu VIN B gives a new Vehicle for A, while B reuses the menu's
				// currentVehicle, takes B's friendly name and contract id, and becomes current.
				user.removeAllVehiles();
				boolean currentVehicleAdded = false;
				for (VehicleInfo vehicleInfo : values) {
					String vin = vehicleInfo.getVIN();
					// Exact, case-sensitive match against the menu VIN; when that VIN is null no
					// entry matches.
					if (vin.equals(this.settingsMenu.vin)) {
						if (this.settingsMenu.currentVehicle != null) {
							this.settingsMenu.currentVehicle.setFriendlyName(vehicleInfo.getFriendlyName());
							this.settingsMenu.currentVehicle.setContractId(vehicleInfo.getContractId());
							user.addVehicle(this.settingsMenu.currentVehicle);
							user.setCurrentVehicle(this.settingsMenu.currentVehicle.getVin());
						}
						currentVehicleAdded = true;
					} 
					else {
						Vehicle v = new Vehicle(vin, null);
						v.setFriendlyName(vehicleInfo.getFriendlyName());
						v.setContractId(vehicleInfo.getContractId());
						user.addVehicle(v);
					}
				}
				// With no match, the menu's current vehicle is still added, possibly as null, and
				// made current.
				if (!currentVehicleAdded) {
					user.addVehicle(this.settingsMenu.currentVehicle);
					UserAccount.getCurrentUser().setCurrentVehicle(this.settingsMenu.currentVehicle == null ? null : this.settingsMenu.currentVehicle.getVin());
				}
				
				if (exception != null && (exception.getFailureResponse() != null && exception.getFailureResponse().getErrorCode() == 141509) && UserAccount.getCurrentUser().getCurrentVehicle() != null) {
					UserAccount.getCurrentUser().getCurrentVehicle().setAssociated(false);
					UserAccount.getCurrentUser().getCurrentVehicle().setEVServiceStatus(null);
				}

				// Association defaults to true and is false only when the display config marks
				// EV_DISCONNECTED_DASHBOARD as displayed.
				boolean isAssociated = true;
				UserDisplayConfig displayInfoResponse = UserAccount.getCurrentUser().getUserDisplayedInformationResponse();
				if (displayInfoResponse != null) {
					DisplayedLabels displayedLabels = displayInfoResponse.getUserDiaplayedLabel();
					if (displayedLabels != null) {
						isAssociated = !displayedLabels.isDisplayed("EV_DISCONNECTED_DASHBOARD");
					}
				}
				if (this.settingsMenu.currentVehicle != null)
					this.settingsMenu.currentVehicle.setAssociated(isAssociated);
				Intent intent = new Intent(this.settingsMenu, DrivingModeMyRenault.class);
				this.settingsMenu.startActivity(intent);
			}
			else {
				// An empty vehicle list and a null result both lead to the no-ownership screen for
				// the user's portal type.
				ErrorScreens.showNoOwnership(this.settingsMenu, UserAccount.getCurrentUser().getUserPortalType());
			}
		} else {
			ErrorScreens.showNoOwnership(this.settingsMenu, UserAccount.getCurrentUser().getUserPortalType());
		}
		super.onPostExecute(result);
	}
}
