/*
 * Confirmation screen for stopping a charge: a battery image and an info text, then yes and no
 * buttons with margins of 20, 15 and 20 around them. StopChargingClickListener handles yes and
 * StopChargingBackListener handles no.
 */
package com.ralrovex.android.renault.ui.battery;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.TextItem2;

public class StopCharging extends MenuContainerActivity {

	DeactivateChargingTask stopChargingTask = null;

	/**
	 * The items use no vehicle data, so the screen is the same each time it is built.
	 */
	@Override
	protected Iterable<ListItem> createItems() {

		return new MenuBuilder().add(
				new ImageItem(R.drawable.battery),
				new TextItem2(getResources().getString(R.string.stop_charging_info)),
				new MarginItem(20),
				new ButtonItem(ButtonType.BlueMiddle, getResources().getString(R.string.stop_charging_yes_button),
						new StopChargingClickListener(this)),
				new MarginItem(15),
				new ButtonItem(ButtonType.GrayMiddle, getResources().getString(R.string.stop_charging_no_button),
						new StopChargingBackListener(this)),
				new MarginItem(20));
	}
}
