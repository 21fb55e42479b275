/*
 * Handles a click on the StopCharging screen by running the runnable it creates for the
 * BatteryMenu class.
 */
package com.ralrovex.android.renault.ui.battery;

import android.view.View;

class StopChargingBackListener implements View.OnClickListener {
	
	final StopCharging charging;

	StopChargingBackListener(final StopCharging charging) {
		this.charging = charging;
	}
	
	@Override
	public void onClick(View v) {
		charging.createMoveNextRunnable(BatteryMenu.class).run();
	}
}
