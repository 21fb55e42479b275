/*
 * Background task that sends an AC timer request for the current vehicle, then opens a result
 * dialog or an error screen. onPreExecute shows a progress dialog over the Timer activity.
 * setTimer runs off the UI thread: it builds the request, stores the chosen start time on the
 * current vehicle, and records either the thrown RalroVexException or whether the start is within
 * an hour. showResult runs on the UI thread: it hides the progress dialog, opens TimerSetDialog or
 * an error screen, and finishes the Timer activity.
 */
package com.ralrovex.android.renault.ui.ac;

import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.service.ACService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.ac.ACExecutionTime;
import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.common.ServiceResponse;
import com.ralrovex.android.renault.model.dashboard.CallerType;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

class SetTimerTask extends AsyncTask<String, Void, ServiceResponse> {

	final Timer timer;

	private ProgressDialog loadingDialog = null;

	private RalroVexException exception = null;

	private String xmlData;

	private boolean lessThanOneHour = false;

	SetTimerTask(Timer timer) {
		this.timer = timer;
	}

	@Override
	protected ServiceResponse doInBackground(String... params) {
		return setTimer(params);
	}

	@Override
	protected void onPostExecute(ServiceResponse result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		exception = null;
		loadingDialog = new ProgressDialog(timer);
		loadingDialog.show(null);

		super.onPreExecute();
	}

	/**
	 * params are the VIN, the hour of day and the minute, in that order, as decimal strings;
	 * TimeSetListener passes them this way.
	 */
	protected ServiceResponse setTimer(String... params) {

		ACService acService = ServiceFactory.getACService();
		ACExecutionTime timerRequest = new ACExecutionTime();
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.setVIN(params[0]);
		requestHeader.setCaller(CallerType.SMARTPHONE_APP);
		timerRequest.setRequestHeader(requestHeader);
		DateTime now = new DateTime();
		int nowHour = now.getHour();
		int nowMinute = now.getMinute();
		int timerHour = Integer.valueOf(params[1]);
		int timerMinute = Integer.valueOf(params[2]);

		// The current hour and minute were saved above because these setters overwrite them in
		// now. The day check below compares against the saved values.
		now.setHour(timerHour);
		now.setMinute(timerMinute);
		// check time set and inc day if required to set timer in the future
		boolean tomorrow = nowHour > timerHour || (nowHour == timerHour && nowMinute >= timerMinute);
		// A time equal to the current minute counts as past. At 14:30, a 14:30 or 09:00 timer
		// moves to the next day, while 14:31 stays today.
		if (tomorrow) {
			now.setDay(now.getDay() + 1);
		}

		// The vehicle's stored timer keeps the day the timer starts on, with the chosen hour and
		// minute.
		UserAccount.getCurrentUser().getCurrentVehicle().setTimerSet(now.toGregorianCalendar().getTime());

		timerRequest.setExecuteTime(now);

		ServiceResponse response = null;
		try {
			response = acService.setTimer(timerRequest);
			// If the server text matches ExecuteResult.DIRECT, ignoring case, the timer is marked
			// as less than one hour away; any other text clears the flag.
			if (response.getXmlData() != null) {
				xmlData = response.getXmlData();
				if (xmlData.equalsIgnoreCase(ExecuteResult.DIRECT.toString())) {
					lessThanOneHour = true;
				} else {
					lessThanOneHour = false;
				}
			} else {
				// A timer for tomorrow is never under one hour away.
				if (!tomorrow && ((timerHour - nowHour < 1) || (timerHour - nowHour == 1 && timerMinute <= nowMinute))) {
					// Example at 14:30: a 14:45 timer (hour difference 0) or a 15:20 timer
					// (difference 1, and 20 <= 30) sets the flag. A 15:40 timer leaves it false.
					lessThanOneHour = true;
				}
			}
		} catch (RalroVexException e) {
			Logger.e(e.toString());
			// The exception is kept for showResult instead of being rethrown, so the response
			// returned in this case is null.
			exception = e;
		}

		return response;
	}

	/**
	 * Two cases go to the error screen: a failure with no failure response, or a failure whose
	 * error code is not 141118. A 141118 failure, or no failure at all, leads to TimerSetDialog.
	 */
	protected void showResult(ServiceResponse response) {
		loadingDialog.hide();

		if ((exception != null && exception.getFailureResponse() == null)
				|| (exception != null && exception.getFailureResponse() != null && exception.getFailureResponse()
				.getErrorCode() != 141118)) {

			ErrorScreens.showErrorInfo(timer, exception);
		} else {

			Intent intent = new Intent(timer, TimerSetDialog.class);
			// HTTP 200 or a 141118 failure counts as set. Otherwise any server text still counts
			// as set, and only a reply with no text reports failure.
			if ((response != null && response.getHttpCode() == 200)
					|| (exception != null && exception.getFailureResponse() != null && exception.getFailureResponse()
					.getErrorCode() == 141118)) {
				intent.putExtra("timerSetResult", true);
				intent.putExtra("isLessThanOneHour", lessThanOneHour);
			} else if (response.getXmlData() != null) {
				intent.putExtra("timerSetResult", true);
				intent.putExtra("isLessThanOneHour", lessThanOneHour);
			} else {
				intent.putExtra("timerSetResult", false);
			}

			timer.startActivity(intent);
		}
		// Runs on both paths, so the Timer activity closes whether a result dialog or an error
		// screen follows.
		timer.finish();
		super.onPostExecute(response);
	}
}
