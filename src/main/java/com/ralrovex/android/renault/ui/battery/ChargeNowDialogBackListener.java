/*
 * Handles the button on ChargeNowDialog by running the runnable that the dialog creates for the
 * BatteryMenu class.
 */
package com.ralrovex.android.renault.ui.battery;

import android.view.View;

class ChargeNowDialogBackListener implements View.OnClickListener
{
	final ChargeNowDialog dialog;
	
	ChargeNowDialogBackListener(final ChargeNowDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.createMoveNextRunnable(BatteryMenu.class).run();
	}
	
}
