/*
 * Click handler that starts a new DashboardFetchTask for the current vehicle's VIN on each press.
 */
package com.ralrovex.android.renault.ui.home;

import android.view.View;

import com.ralrovex.android.renault.model.UserAccount;

class RefreshClickListener implements View.OnClickListener {
	final HomeScreen screen;

	RefreshClickListener(HomeScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		// A new task per click is needed because an AsyncTask instance can be executed only once.
		DashboardFetchTask dashboardFetchTask = new DashboardFetchTask(screen);

		String vin = UserAccount.getCurrentUser().getCurrentVehicle().getVin();

		dashboardFetchTask.execute(vin);
	}
}
