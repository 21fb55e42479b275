/*
 * Looks up which user a vehicle's VIN is associated with, off the UI thread, and then hands the
 * caller's details to a MyRenaultVehicleSwitchTask. onPreExecute shows a progress dialog.
 * doInBackground copies the five input strings into fields and queries the association service
 * with the VIN only. onPostExecute hides the dialog and uses lastError and the result to choose
 * between the error screen and the switch task. The fields carry the inputs from the worker thread
 * to the UI-thread handler.
 */
package com.ralrovex.android.renault.ui.settings;

import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.association.UserAssociation;
import com.ralrovex.android.renault.model.association.VinWrapper;
import com.ralrovex.android.renault.service.AssociationService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

class AssociationTask extends AsyncTask <String, Void, UserAssociation>
{
	final DrivingModeMyRenault activity;
	private ProgressDialog loadingDialog = null;
	/**
	 * Set only in requestAssociation's catch block. When it is non-null, handleAssociationResult
	 * decides the branch from the failure response's error code.
	 */
	private RalroVexException lastError = null;
	private String currentUserId = null;
	private String associatedUserId = null;
	private String userName = null;
	private String vin = null;
	private String phoneNumber = null;
	private String deviceId = null;
	
	AssociationTask(DrivingModeMyRenault _activity) {
		super();
		activity = _activity;
	}
	
	@Override
	protected void onPreExecute()
	{
		if (loadingDialog == null)
			loadingDialog = new ProgressDialog (activity);
		loadingDialog.show(null);
		super.onPreExecute();
	}

	@Override
	protected UserAssociation doInBackground(String... params)
	{
		return requestAssociation (params);
	}	
	
	/**
	 * Expects at least five params in this order: current user id, user name, VIN, phone number,
	 * device id. Fewer throws ArrayIndexOutOfBoundsException.
	 */
	protected UserAssociation requestAssociation (String... params)
	{
		UserAssociation association = null;
		currentUserId = params[0];
		userName = params[1];
		vin = params[2];
		phoneNumber = params[3];
		deviceId = params[4];
		
		VinWrapper vinWrapper = new VinWrapper();
		vinWrapper.setVIN (vin);

		AssociationService service = ServiceFactory.getAssociationService();
		try {
			// A thrown service error leaves association null, and lastError records it.
			association = service.getVehicleAssociation(vinWrapper);
		}
		catch (RalroVexException ex) {
			Logger.e(ex.toString());
			lastError = ex;
		}
		return association;
	}
	
	@Override
	protected void onPostExecute(UserAssociation result)
	{
		handleAssociationResult (result);
	}
	
	protected void handleAssociationResult (UserAssociation result)
	{
		loadingDialog.hide();
		
		// error 141509 is not shown: the switch goes on without an associated user id
		if (lastError != null && (lastError.getFailureResponse() == null || lastError.getFailureResponse().getErrorCode() != 141509))
			ErrorScreens.showErrorInfo(activity, lastError);
		else
		{
			// This branch passes null as the associated user id, as the equal-ids branch does.
			if (lastError != null && (lastError.getFailureResponse()) != null && (lastError.getFailureResponse().getErrorCode() == 141509))
				new MyRenaultVehicleSwitchTask(activity).execute(currentUserId, null, userName, vin, phoneNumber, deviceId);
			else if (result != null)
			{
				associatedUserId = result.getUserId();
				// Ids are compared ignoring case, so "abc" against "ABC" counts as the same user
				// and passes null. params[0] must be non-null whenever a result arrives. If the
				// result is null and there is no error, no task starts.
				if (!currentUserId.equalsIgnoreCase(associatedUserId))
					new MyRenaultVehicleSwitchTask(activity).execute(currentUserId, associatedUserId, userName, vin, phoneNumber, deviceId);
				else
					new MyRenaultVehicleSwitchTask(activity).execute(currentUserId, null, userName, vin, phoneNumber, deviceId);
			}
		}
		super.onPostExecute(result);
	}
}
