/*
 * Starts charging for the current vehicle on a worker thread, then opens a result screen.
 * ChargeNowClickListener creates the task and runs it with the VIN. onPreExecute shows a progress
 * dialog, doInBackground calls the battery service, and onPostExecute passes the response to
 * showResult. A service exception is stored in error instead of being thrown, and showResult
 * decides which screen to open.
 */
package com.ralrovex.android.renault.ui.battery;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.request.BaseRequestHolder;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.common.ServiceError;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.dashboard.CallerType;
import com.ralrovex.android.renault.service.BatteryService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

class ActivateChargingTask extends AsyncTask<String, Void, ServiceResponse>
{
	final ChargeNow chargeNow;
	
	private ProgressDialog progressDialog = null;	
	/**
	 * Set on the worker thread when the service call throws, and read by showResult afterwards. It
	 * is reset in onPreExecute so an earlier failure is not reused.
	 */
	private RalroVexException error = null;
	
	ActivateChargingTask(final ChargeNow chargeNow) {
		this.chargeNow = chargeNow;
	}
	
	@Override
	protected void onPreExecute() {
		error = null;
		progressDialog = new ProgressDialog(chargeNow);
		progressDialog.show(null);
		super.onPreExecute();
	}
	
	@Override
	protected ServiceResponse doInBackground(String... vins) {
		return activateCharging(vins);
	}

	@Override
	protected void onPostExecute(ServiceResponse result) {
		showResult(result);
	}
	
	protected ServiceResponse activateCharging(String... vins) {
		ServiceResponse response = null;

		BatteryService service = ServiceFactory.getBatteryService();

		// Specify the VIN number and caller type
		BaseRequestHolder body = new BaseRequestHolder();
		RequestHeader requestHeader = new RequestHeader();
		// Only the first VIN is sent, so an empty array throws ArrayIndexOutOfBoundsException
		// here.
		requestHeader.setVIN(vins[0]);
		requestHeader.setCaller(CallerType.SMARTPHONE_APP);
		body.setRequestHeader(requestHeader);

		try {
			response = service.activateCharging(body);
		} 
		catch (RalroVexException e) 
		{
			Logger.e(e.toString());
			error = e;
		}

		return response;
	}
	
	protected void showResult(ServiceResponse response) {
		progressDialog.hide();
		// Clearing this lets ChargeNowClickListener start a new task; until then its clicks open
		// the failure dialog instead.
		chargeNow.chargeNowTask = null;
		if (error != null) {
			ServiceError serviceError = error.getFailureResponse();
			if (serviceError != null) {
				int errorCode = serviceError.getErrorCode();
				switch (errorCode) {
					// Either of these two service error codes opens ChargeNowDialog with a false
					// result instead of the generic error screen. Any other code, or an exception
					// without a failure response, goes to ErrorScreens.
					case 141114:
					case 141118: {
						Intent intent = new Intent(chargeNow, ChargeNowDialog.class);
						intent.putExtra(ChargeNowDialog.chargeResultKey, false);
						chargeNow.startActivity(intent);
						break;
					}
					default: {
						ErrorScreens.showErrorInfo(chargeNow, error);
						break;
					}
				}
			} else {
				ErrorScreens.showErrorInfo(chargeNow, error);
			}
		} else {
			Intent intent = new Intent(chargeNow, ChargeNowDialog.class);
			// With no exception, HTTP 200 gives true, while a null response or any other status,
			// such as 500, gives false.
			if (response == null || response.getHttpCode() != 200)
				intent.putExtra(ChargeNowDialog.chargeResultKey, false);
			else
				intent.putExtra(ChargeNowDialog.chargeResultKey, true);
			chargeNow.startActivity(intent);
		}
		
		// Reached on every path, so the charge activity closes once the next screen has been
		// started.
		chargeNow.finish();
		
		super.onPostExecute(response);
	}
}
