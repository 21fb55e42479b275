/*
 * Activity that shows the outcome of a stop-charging request as a menu of items: an image, a
 * message, margins and an OK button. The button's listener runs the BatteryMenu runnable. The true
 * or false outcome arrives in the "ChargeResult" intent extra and selects both the image and the
 * message.
 */
package com.ralrovex.android.renault.ui.battery;

import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.TextItem2;

public class StopChargingDialog extends MenuContainerActivity
{	
	/**
	 * Defaults to false, so a missing extra shows the error image and the bad-request text.
	 */
	private boolean chargeResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		if(extras != null)
			chargeResult = extras.getBoolean("ChargeResult");
		// chargeResult is set before super.onCreate runs, so it is ready if the base class builds
		// its items there.
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected Iterable<ListItem> createItems() 
	{
		return	new MenuBuilder()
						.add(new ImageItem(chargeResult ? R.drawable.completion : R.drawable.error),
								new TextItem2(chargeResult ? getResources().getString(R.string.stop_charging_dialog_request_sent_successfully)
								 : getResources().getString(R.string.stop_charging_dialog_bad_request)),
								new MarginItem(20),
								new ButtonItem(ButtonType.BlueMiddle, getResources().getString(R.string.stop_charging_dialog_ok_button),
										new StopChargingDialogBackListener(this)),
								new MarginItem(20));
	}
}
