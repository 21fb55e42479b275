/*
 * Confirmation screen for starting a charge. It shows an icon and text that match the vehicle's
 * stored plug state, then an info text and yes and no buttons. ChargeNowClickListener handles yes
 * and ChargeNowBackListener handles no.
 */
package com.ralrovex.android.renault.ui.battery;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.Vehicle;
import com.ralrovex.android.renault.model.common.PluginStateType;
import com.ralrovex.android.renault.ui.control.ButtonItem;
import com.ralrovex.android.renault.ui.control.ButtonType;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.TextItem;
import com.ralrovex.android.renault.ui.control.TextItem2;

public class ChargeNow extends MenuContainerActivity {

	ActivateChargingTask chargeNowTask = null;

	/**
	 * The plug state is read from the current vehicle's stored data each time the base class asks
	 * for items.
	 */
	@Override
	protected Iterable<ListItem> createItems() {

		Vehicle v = UserAccount.getCurrentUser().getCurrentVehicle();
		ImageItem chargingIcon = null;
		TextItem description = null;

		PluginStateType pluginStateType = null;
		// If the vehicle or any link in its data chain is missing, the screen shows unplugged, the
		// same as NOT_CONNECTED.
		if (v != null && v.getCurrentData() != null && v.getCurrentData().getStateOfCharge() != null
				&& v.getCurrentData().getStateOfCharge().getPluginState() != null) {

			pluginStateType = v.getCurrentData().getStateOfCharge().getPluginState();
			switch (pluginStateType) {
				case CONNECTED:
					chargingIcon = new ImageItem(R.drawable.plugged_in);
					description = new TextItem(getString(R.string.charge_now_string_plugged_in));
					break;
				case NOT_CONNECTED:
					chargingIcon = new ImageItem(R.drawable.battery_unplugged);
					description = new TextItem(getString(R.string.charge_now_string_unplugged));
					break;
				// Any other plug state leaves both the icon and the description null, and both are
				// still passed to the builder.
				default:
					break;
			}
		} else {
			chargingIcon = new ImageItem(R.drawable.battery_unplugged);
			description = new TextItem(getString(R.string.charge_now_string_unplugged));
		}

		// Margins of 20, 15 and 20 sit after the info text, between the two buttons, and after the
		// no button.
		return new MenuBuilder().add(
				chargingIcon,
				description,
				new TextItem2(getResources().getString(R.string.charge_now_info)),
				new MarginItem(20),
				new ButtonItem(ButtonType.BlueMiddle, getResources().getString(R.string.charge_now_yes_buton),
						new ChargeNowClickListener(this)),
				new MarginItem(15),
				new ButtonItem(ButtonType.GrayMiddle, getResources().getString(R.string.charge_now_no_button),
						new ChargeNowBackListener(this)),
				new MarginItem(20));
	}
}
