/*
 * Requests the battery's current status for a VIN on a worker thread, then shows either an error
 * screen or CurrentStatusDialog. CurrentStatusClickListener runs it, and onPreExecute shows a
 * progress dialog. fetchCurrentStatus calls the battery service and keeps any exception in error,
 * and showResult reads error and the response on the UI thread. It leaves its own activity open.
 */
package com.ralrovex.android.renault.ui.battery;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.request.RequestHeaderWrapper;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.dashboard.CallerType;
import com.ralrovex.android.renault.service.BatteryService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

class CurrentStatusTask extends AsyncTask<String, Void, ServiceResponse> 
{
	final CurrentStatus status;
	
	private ProgressDialog progressDialog = null;
	/**
	 * Written by the background call on failure, and reset in onPreExecute before each run.
	 */
	private RalroVexException error = null;

	CurrentStatusTask(final CurrentStatus status) {
		this.status = status;
	}

	@Override
	protected void onPreExecute() {
		error = null;
		progressDialog = new ProgressDialog(status);
		progressDialog.show(null);
		super.onPreExecute();
	}

	@Override
	protected ServiceResponse doInBackground(String... vins) {
		return fetchCurrentStatus(vins);
	}

	@Override
	protected void onPostExecute(ServiceResponse result) {
		showResult(result);
	}

	protected ServiceResponse fetchCurrentStatus(String... vins) {
		ServiceResponse response = null;

		BatteryService service = ServiceFactory.getBatteryService();

		// Specify the VIN number and caller type
		RequestHeaderWrapper request = new RequestHeaderWrapper();
		RequestHeader requestHeader = new RequestHeader();
		// Only vins[0] is sent, so the caller must pass at least one VIN.
		requestHeader.setVIN(vins[0]);
		requestHeader.setCaller(CallerType.SMARTPHONE_APP);
		request.setRequestHeader(requestHeader);		

		try {
			response = service.getCurrentStatus(request);
		} catch (RalroVexException e) {
			Logger.e(e.toString());
			error = e;
		}

		return response;
	}

	protected void showResult(ServiceResponse response) {
		progressDialog.hide();
		// Shows the error screen when the exception has no failure response, or when its code is
		// anything other than 141118.
		if ((error != null && error.getFailureResponse() == null) ||
				(error != null && error.getFailureResponse() != null && error.getFailureResponse().getErrorCode() != 141118)) {
			ErrorScreens.showErrorInfo(status, error);
		} else if (error != null && error.getFailureResponse() != null && error.getFailureResponse().getErrorCode() == 141118 || response != null
				&& response.getHttpCode() == 200) {
			Intent intent = new Intent(status, CurrentStatusDialog.class);
			status.startActivity(intent);
		}

		super.onPostExecute(response);
	}
}
