/*
 * When run, reads the current vehicle's VIN and starts a FetchDashboardTask, which loads dashboard
 * data and then opens targetClass from the given BatteryMenu.
 */
package com.ralrovex.android.renault.ui.battery;

import com.ralrovex.android.renault.model.UserAccount;

class FetchDashboardRunnable implements Runnable {
	final BatteryMenu menu;

	private Class<?> targetClass = null;

	public FetchDashboardRunnable(BatteryMenu menu, Class targetClass) {
		this.menu = menu;
		this.targetClass = targetClass;
	}

	public void run() {
		String vin = UserAccount.getCurrentUser().getCurrentVehicle().getVin();
		new FetchDashboardTask(menu, targetClass).execute(new String[] { vin });
	}
}
