package com.ralrovex.android.renault.ui.home;

import android.os.AsyncTask;

import com.ralrovex.android.renault.exception.RalroVexException;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.common.RequestHeader;
import com.ralrovex.android.renault.model.dashboard.CallerType;
import com.ralrovex.android.renault.model.dashboard.CurrentDataRequest;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResponse;
import com.ralrovex.android.renault.service.EVDashboardService;
import com.ralrovex.android.renault.service.ServiceFactory;
import com.ralrovex.android.renault.ui.error.ErrorScreens;
import com.ralrovex.android.renault.util.Logger;

/**
 * Refreshes the current data shown on HomeScreen. The update button is disabled while the request
 * runs. A failure re-enables it at once; after a success updateDisplayedData re-enables it, unless
 * the reply's manual update time is still ahead.
 */
class DashboardFetchTask extends AsyncTask<String, Void, CurrentDataResponse> {
	final HomeScreen screen;
	private RalroVexException error = null;

	DashboardFetchTask(HomeScreen screen) {
		this.screen = screen;
	}

	@Override
	protected void onPreExecute() {
		this.error = null;
		screen.disableUpdateButton();

		super.onPreExecute();
	}

	@Override
	protected CurrentDataResponse doInBackground(String... vins) {
		CurrentDataResponse response = null;

		RequestHeader header = new RequestHeader();
		header.setVIN(vins[0]);
		header.setCaller(CallerType.SMARTPHONE_APP);

		CurrentDataRequest request = new CurrentDataRequest();
		request.setRequestHeader(header);

		EVDashboardService service = ServiceFactory.getEVDashboardService();
		try {
			response = service.getCurrentData(request);
		} catch (RalroVexException e) {
			// log the error
			Logger.e(e.toString());

			// Kept in a field because the task's result type carries only the response.
			// handleResult checks this field first.
			error = e;
		}

		return response;
	}

	@Override
	protected void onPostExecute(final CurrentDataResponse response) {
		handleResult(response);
	}

	protected void handleResult(final CurrentDataResponse response) {
		if (error != null) {
			ErrorScreens.showErrorInfo(screen, error);
			screen.enableUpdateButton();
		} else {
			// A null response without an error leaves the stored data unchanged, but the display
			// is still refreshed.
			if (response != null) {
				// update the current vehicle
				UserAccount.getCurrentUser().getCurrentVehicle().setCurrentData(response);
			}

			screen.updateDisplayedData();
		}

		super.onPostExecute(response);
	}
}
