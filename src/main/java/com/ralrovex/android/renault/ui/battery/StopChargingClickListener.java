/*
 * Starts stopping the charge on click, using stopChargingTask as a guard so that only one
 * DeactivateChargingTask runs per activity at a time.
 */
package com.ralrovex.android.renault.ui.battery;

import android.content.Intent;
import android.view.View;

import com.ralrovex.android.renault.model.UserAccount;

class StopChargingClickListener implements View.OnClickListener {
	
	final StopCharging charging;

	StopChargingClickListener(final StopCharging charging) {
		this.charging = charging;
	}

    @Override
	public void onClick(View v) {
    	// A click while a task is pending opens StopChargingDialog with a false result instead of
    	// sending another request.
    	if(charging.stopChargingTask == null) {
    		String vin = UserAccount.getCurrentUser().getCurrentVehicle().getVin();
    		charging.stopChargingTask = new DeactivateChargingTask(charging);
    		charging.stopChargingTask.execute(new String[]{vin});
    	}
    	else {
    		Intent intent = new Intent(charging, StopChargingDialog.class);
    		intent.putExtra("ChargeResult", false);
    		charging.startActivity(intent);
    	}
	}
}
