/*
 * Removes a user's vehicle association in the background, then opens DrivingModeDialog or the
 * error screen. removeAssociation first reads the EV service status for the VIN in params[1] and
 * stops early if the status list is not executable. Otherwise it removes the association for the
 * user id in params[0], reloads that user's information, and refreshes the current user's
 * displayed information. handleRemoveResult reads evServiceStatus, userInformation and lastError
 * to pick the outcome, and every branch ends by finishing the activity.
 */
package com.ralrovex.android.renault.ui.settings;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.association.ServiceStatusHolder;
import com.ralrovex.android.renault.model.association.LoginResponseHolder;
import com.ralrovex.android.renault.model.association.UserIdEntry;
import com.ralrovex.android.renault.model.association.UserIdWrapper;
import com.ralrovex.android.renault.model.association.VinHolder;
import com.ralrovex.android.renault.model.association.ServiceStatusList;
import com.ralrovex.android.renault.model.common.ServiceResponse;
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

class RemoveAssociationTask extends AsyncTask <String, Void, ServiceResponse>
{
	private ProgressDialog loadingDialog = null;
	final DrivingModeMyRenault activity;
	/**
	 * Kept so handleRemoveResult can tell a stop caused by the status check from a failure, since
	 * both return a null result.
	 */
	private ServiceStatusHolder evServiceStatus = null;
	private RalroVexException lastError = null;
	/**
	 * Read on success to find out whether the vehicle is still associated.
	 */
	private LoginResponseHolder userInformation = null;

	RemoveAssociationTask(DrivingModeMyRenault _activity) {
		super();
		activity = _activity;
	}
	
	@Override
	protected void onPreExecute()
	{
		// Reset so that only errors from this execution choose the error branch.
		lastError = null;
		if (loadingDialog == null)
			loadingDialog = new ProgressDialog (activity);
		loadingDialog.show(null);
		super.onPreExecute();
	}

	@Override
	protected ServiceResponse doInBackground(String... params)
	{
		return removeAssociation (params);
	}	
	
	/**
	 * Expects params[0] to be the user id and params[1] the VIN. Every early return below yields
	 * null.
	 */
	protected ServiceResponse removeAssociation (String... params)
	{
		ServiceResponse result = null;
		AssociationService service = ServiceFactory.getAssociationService();
		VinHolder vin = new VinHolder();
		vin.setVin (params[1]);
		
		try {
			evServiceStatus = service.getEVServiceStatus(vin);
		}
		catch (RalroVexException ex) {
			Logger.e(ex.toString());
			lastError = ex;
			return result;
		}
		// A null status or a null list lets the removal go ahead. Only an explicit false from
		// isExecutable stops it, returning null while lastError stays null.
		if (evServiceStatus != null)
		{		
			ServiceStatusList serviceStatusList = evServiceStatus.getServiceStatus();
			if (serviceStatusList != null)
				if (serviceStatusList.isExecutable() == false)
					return result;
		}
		UserIdEntry userId = new UserIdEntry();
		userId.setUserId (params[0]);
	
		try {
			result = service.removeUserAssociation(userId);
		}
		catch (RalroVexException ex) {
			Logger.e(ex.toString());
			lastError = ex;
			return result;
		}
		// A failure from this point on sets lastError but keeps the removal result, and the
		// display-info refresh still runs.
		UserIdWrapper userIdWrapper = new UserIdWrapper();
		userIdWrapper.setUserId (params[0]);
		
		try {
			userInformation = service.getUserInformation(userIdWrapper);
		}
		catch (RalroVexException ex) {
			Logger.e(ex.toString());
			lastError = ex;
		}
		// This refresh uses the signed-in user's id from UserAccount, not params[0].
		UserAccount currentUser = UserAccount.getCurrentUser();
		UserIdentity userIdentity = new UserIdentity();
		userIdentity.setUserId(currentUser.getUserId());

		DisplayedInfoService service1 = ServiceFactory.getDisplayedInfoService();
		try {
			currentUser.setUserDisplayedInformationResponse(service1.getDisplayedInfo(userIdentity));
		}
		catch (RalroVexException ex) {
			// An error here also sends handleRemoveResult to the error screen, even when the
			// removal returned a response.
			lastError = ex;
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(ServiceResponse result)
	{
		handleRemoveResult (result);
	}
	
	protected void handleRemoveResult (ServiceResponse result)
	{
		loadingDialog.hide();
		Intent dialog;
		
		// An error wins first. The success branch also needs HTTP 200 and loaded user information.
		if (lastError != null)
			ErrorScreens.showErrorInfo(activity, lastError);			
		else if (result != null && result.getHttpCode() == 200 && userInformation != null)
		{
			// Only the first VehicleInfo entry sets the flag. A missing login response, an empty
			// or null list, or a null entry leaves it false.
			LoginResponse login = userInformation.getLoginResponse();
			boolean isAssociated = false;
			if (login != null) {
				List<VehicleInfo> vehicleInfo = login.getUserInfo();
				if (vehicleInfo != null && !vehicleInfo.isEmpty()) {
					VehicleInfo info = vehicleInfo.get(0);
					if (info != null)
						isAssociated = info.getIsVehicleAssociated();
				}
			}
			UserAccount.getCurrentUser().getCurrentVehicle().setAssociated(isAssociated);
			
			dialog = new Intent (activity, DrivingModeDialog.class);
			dialog.putExtra("IS_GDC", false);
			dialog.putExtra("IS_CONNECTED", false);
			dialog.putExtra("IS_TOO_MANY", false);
			activity.startActivity(dialog);			
		}
		else if (result == null && evServiceStatus != null)
		{
			ServiceStatusList serviceStatusList = evServiceStatus.getServiceStatus();
			if (serviceStatusList != null)
				if (serviceStatusList.isExecutable() == false)
				{
					dialog = new Intent (activity, DrivingModeDialog.class);
					dialog.putExtra("IS_GDC", false);
					dialog.putExtra("IS_CONNECTED", false);
					dialog.putExtra("IS_TOO_MANY", true);
					activity.startActivity(dialog);
				}
		}
		// Runs on every branch, including the error branch and the branch that opens nothing.
		activity.finish();
		super.onPostExecute(result);
	}
	
}
