/*
 * On click, reads the current vehicle's VIN and starts a new CurrentStatusTask for it. No field is
 * checked first, so each click starts its own task.
 */
package com.ralrovex.android.renault.ui.battery;

import android.view.View;

import com.ralrovex.android.renault.model.UserAccount;

class CurrentStatusClickListener implements View.OnClickListener {

	final CurrentStatus status;

	CurrentStatusClickListener(final CurrentStatus status) {
		this.status = status;
	}

	@Override
	public void onClick(View v) {
		String vin = UserAccount.getCurrentUser().getCurrentVehicle().getVin();
        new CurrentStatusTask(status).execute(new String[] {vin});
	}
}
