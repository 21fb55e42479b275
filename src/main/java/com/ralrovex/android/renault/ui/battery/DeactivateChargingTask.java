/*
 * Stops charging for the current vehicle on a worker thread, then opens StopChargingDialog or an
 * error screen. StopChargingClickListener stores the task in stopChargingTask and runs it with the
 * VIN. deactivateCharging calls the battery service and keeps any exception in error. showResult
 * then routes on that result and finishes the StopCharging activity.
 */
package com.ralrovex.android.renault.ui.battery;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.request.RequestHeaderHolder;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.common.ServiceError;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.dashboard.CallerType;
import com.ralrovex.android.renault.service.BatteryService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

class DeactivateChargingTask extends AsyncTask<String, Void, ServiceResponse> 
{
	final StopCharging charging;
	
	private ProgressDialog progressDialog = null;
	/**
	 * Set when the service call throws, and reset in onPreExecute.
	 */
	private RalroVexException error = null;

	DeactivateChargingTask(final StopCharging charging) {
		this.charging = charging;
	}

	@Override
	protected void onPreExecute() {
		error = null;
		progressDialog = new ProgressDialog(charging);
		progressDialog.show(null);
		super.onPreExecute();
	}

	@Override
	protected ServiceResponse doInBackground(String... vins) {
		return deactivateCharging(vins);
	}

	@Override
	protected void onPostExecute(ServiceResponse result) {
		showResult(result);
	}

	protected ServiceResponse deactivateCharging(String... vins) {
		ServiceResponse response = null;

		BatteryService service = ServiceFactory.getBatteryService();

		// Specify the VIN number and caller type
		RequestHeaderHolder request = new RequestHeaderHolder();
		RequestHeader requestHeader = new RequestHeader();
		// Only the first VIN is used, so at least one must be passed.
		requestHeader.setVIN(vins[0]);
		requestHeader.setCaller(CallerType.SMARTPHONE_APP);
		request.setRequestHeader(requestHeader);		

		try {
			response = service.deactivateCharging(request);
		} catch (RalroVexException e) {
			Logger.e(e.toString());
			error = e;
		}

		return response;
	}

	protected void showResult(ServiceResponse response) {
		progressDialog.hide();
		// Clearing the field lets StopChargingClickListener start another request.
		charging.stopChargingTask = null;
		if (error != null) {
			ServiceError serviceError = error.getFailureResponse();
			if (serviceError != null) {
				int errorCode = serviceError.getErrorCode();
				switch (errorCode) {
					case 141114:
					// These two error codes open StopChargingDialog with a false result. Other
					// codes, and exceptions without a failure response, go to ErrorScreens.
					case 141118: {
						Intent intent = new Intent(charging, StopChargingDialog.class);
						// The "ChargeResult" key must match the one StopChargingDialog reads in
						// onCreate.
						intent.putExtra("ChargeResult", false);
						charging.startActivity(intent);
						break;
					}
					default: {
						ErrorScreens.showErrorInfo(charging, error);
						break;
					}
				}
			} else {
				ErrorScreens.showErrorInfo(charging, error);
			}
		} else {
			Intent intent = new Intent(charging, StopChargingDialog.class);
			// With no exception, HTTP 200 gives true, while a null response or any other status
			// gives false.
			if (response == null || response.getHttpCode() != 200)
				intent.putExtra("ChargeResult", false);
			else
				intent.putExtra("ChargeResult", true);
			charging.startActivity(intent);
		}

		// Reached on every path, after the next screen has been started.
		charging.finish();

		super.onPostExecute(response);
	}
}
