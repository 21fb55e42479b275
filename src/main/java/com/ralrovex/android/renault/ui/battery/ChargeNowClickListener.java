/*
 * Starts charging on click, using chargeNowTask as a guard so that only one ActivateChargingTask
 * runs per activity at a time.
 */
package com.ralrovex.android.renault.ui.battery;

import android.content.Intent;
import android.view.View;

import com.ralrovex.android.renault.model.UserAccount;

class ChargeNowClickListener implements View.OnClickListener
{	
	final ChargeNow chargeNow;
	
	ChargeNowClickListener(final ChargeNow chargeNow) {
		this.chargeNow = chargeNow;
	}

	@Override
	public void onClick(View v) {
		// While a task is still pending, a repeat click opens ChargeNowDialog with a false result
		// instead of sending a second request.
		if(chargeNow.chargeNowTask == null)
		{
			String vin = UserAccount.getCurrentUser().getCurrentVehicle().getVin();
			chargeNow.chargeNowTask = new ActivateChargingTask(chargeNow);
			chargeNow.chargeNowTask.execute(new String[] {vin});
		}
		else
		{
			Intent intent = new Intent(chargeNow, ChargeNowDialog.class);
			intent.putExtra(ChargeNowDialog.chargeResultKey, false);			
			chargeNow.startActivity(intent);
		}
	}	
}
