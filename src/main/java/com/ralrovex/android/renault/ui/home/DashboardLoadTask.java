/*
 * Shows a progress dialog, fetches the current vehicle data for one VIN on a background thread,
 * then opens HomeScreen on success or an error screen on failure. doInBackground returns either
 * the caught exception or null, so onPostExecute chooses the outcome from that single value. When
 * the user's display config shows an invalid, disconnected or deactivated dashboard label, the
 * service call is skipped and null is returned, which still opens HomeScreen without new data. The
 * vehicle's stored current data is replaced only when the fetch succeeds.
 */
package com.ralrovex.android.renault.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.common.DisplayedLabels;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.model.dashboard.CallerType;
import com.ralrovex.android.renault.model.dashboard.CurrentDataRequest;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResponse;
import com.ralrovex.android.renault.service.EVDashboardService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.control.ProgressDialog;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

/**
 * Attempt to load the dashboard.
 */
public class DashboardLoadTask extends AsyncTask<String, Void, RalroVexException> {
	private ProgressDialog progressDialog = null;
	private Context context = null;

	public DashboardLoadTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		// Created on the UI thread before the background work starts; handleResult calls hide() on
		// it without a null check.
		if (this.progressDialog == null) {
			this.progressDialog = new ProgressDialog(context);
		}

		this.progressDialog.show(null);

		super.onPreExecute();
	}

	@Override
	protected RalroVexException doInBackground(String... vins) {
		RalroVexException result = null;

		UserDisplayConfig config = UserAccount.getCurrentUser().getUserDisplayedInformationResponse();
		if (config != null) {
			DisplayedLabels labels = config.getUserDiaplayedLabel();
			if (labels != null) {
				// Any one of these three labels means there is no dashboard to load, so returning
				// null here skips the service call and handleResult still opens HomeScreen.
				if (labels.isDisplayed("EV_INVALID_DASHBOARD") || labels.isDisplayed("EV_DISCONNECTED_DASHBOARD")
						|| labels.isDisplayed("EV_DEACTIVATED_DASHBOARD")) {
					// no dashboard...
					return result;
				}
			}
		}

		RequestHeader header = new RequestHeader();
		header.setVIN(vins[0]);
		header.setCaller(CallerType.SMARTPHONE_APP);

		CurrentDataRequest request = new CurrentDataRequest();
		request.setRequestHeader(header);

		EVDashboardService service = ServiceFactory.getEVDashboardService();
		try {
			CurrentDataResponse response = service.getCurrentData(request);
			// Runs only if getCurrentData did not throw, so a failed fetch leaves the vehicle's
			// previous data in place.
			UserAccount.getCurrentUser().getCurrentVehicle().setCurrentData(response);
		} catch (RalroVexException e) {
			result = e;

			// log the error
			Logger.e(e.toString());
		}

		return result;
	}

	@Override
	protected void onPostExecute(final RalroVexException result) {
		handleResult(result);
	}

	protected void handleResult(final RalroVexException result) {
		// Hidden first on both paths so the dialog does not stay up over the error screen or
		// HomeScreen.
		progressDialog.hide();

		if (result != null) {
			ErrorScreens.showErrorInfo(context, result);
		} else {
			context.startActivity(new Intent(context, HomeScreen.class));
		}

		super.onPostExecute(result);
	}
}
