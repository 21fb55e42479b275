/*
 * Loads the vehicle's current dashboard data on a worker thread before opening a target activity.
 * FetchDashboardRunnable builds it with a BatteryMenu and the activity class, and onPreExecute
 * shows a progress dialog. fetchDashboard calls the EV dashboard service. showResult then either
 * shows the error or stores the response on the current vehicle and starts targetClass.
 */
package com.ralrovex.android.renault.ui.battery;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.dashboard.CallerType;
import com.ralrovex.android.renault.model.dashboard.CurrentDataRequest;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResponse;
import com.ralrovex.android.renault.service.EVDashboardService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

class FetchDashboardTask extends AsyncTask<String, Void, CurrentDataResponse>
{
	final BatteryMenu menu;
	
	private ProgressDialog progressDialog = null;
	
	private RalroVexException error = null;
	/**
	 * The activity class started from menu after a fetch that throws no exception.
	 */
	private Class<?> targetClass = null;

	
	public FetchDashboardTask(BatteryMenu menu, Class targetClass) {
		this.menu = menu;
		this.targetClass = targetClass;
	}

	@Override
	protected void onPreExecute() {
		error = null;
		progressDialog = new ProgressDialog(menu);		
		progressDialog.show(null);
		super.onPreExecute();
	}

	@Override
	protected CurrentDataResponse doInBackground(String... vins) {
		return fetchDashboard(vins);
	}
	
	@Override
	protected void onPostExecute(CurrentDataResponse result) {
		showResult(result);
	}

	protected CurrentDataResponse fetchDashboard(String... vins) {
		CurrentDataResponse response = null;
		
		// Specify the VIN number and caller type
		RequestHeader requestHeader = new RequestHeader();
		// Only the first VIN is sent, so an empty array fails here.
		requestHeader.setVIN(vins[0]);
		requestHeader.setCaller(CallerType.SMARTPHONE_APP);
		
		// specify the info required
		CurrentDataRequest request = new CurrentDataRequest();
		request.setRequestHeader(requestHeader);
		
		// Get the dashboard information
		EVDashboardService service = ServiceFactory.getEVDashboardService();
		try 
		{
			response = service.getCurrentData(request);
		}
		catch (RalroVexException e) 
		{
			Logger.e(e.toString());
			// Kept for showResult instead of being thrown, and response stays null.
			error = e;
		}
		
		return response;
	}
	
	protected void showResult(CurrentDataResponse response) 
	{
		progressDialog.hide();
		if (error != null) {
			ErrorScreens.showErrorInfo(menu, error);
		} else {
			// Done before the target activity is started. With no exception, this stores whatever
			// the service returned, including null.
			UserAccount.getCurrentUser().getCurrentVehicle().setCurrentData(response);
			menu.startActivity(new Intent(menu, targetClass));
		}

		super.onPostExecute(response);
	}
}
