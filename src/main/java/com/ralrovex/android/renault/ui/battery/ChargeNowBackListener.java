/*
 * Handles a click on the charge screen by running, right away, the runnable that ChargeNow creates
 * for the BatteryMenu class.
 */
package com.ralrovex.android.renault.ui.battery;

import android.view.View;

class ChargeNowBackListener implements View.OnClickListener {
	final ChargeNow chargeNow;

	ChargeNowBackListener(ChargeNow chargeNow) {
		this.chargeNow = chargeNow;
	}

	@Override
	public void onClick(View v) {
		chargeNow.createMoveNextRunnable(BatteryMenu.class).run();
	}
}
