/*
 * Battery menu screen whose entries depend on which labels the user's display configuration marks
 * as displayed.
 */
package com.ralrovex.android.renault.ui.battery;

import android.os.Bundle;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.common.DisplayedLabels;
import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.MenuItem2;

public class BatteryMenu extends MenuContainerActivity {

	private boolean cos11Enabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * With no display config or no label set, the returned builder is empty. Entries keep a fixed
	 * order (current status, charge now, stop charging), and each appears only when its label is
	 * displayed; current status needs either of its two status labels. The first two entries go
	 * through FetchDashboardRunnable with their target screen class. Stop charging moves straight
	 * to StopCharging.
	 */
	@Override
	protected Iterable<ListItem> createItems() {

		this.cos11Enabled = UserAccount.isCos11Enabled(this);
		MenuBuilder builder = new MenuBuilder();

		UserDisplayConfig config = UserAccount.getCurrentUser().getUserDisplayedInformationResponse();
		if (config != null) {

			DisplayedLabels displayed = config.getUserDiaplayedLabel();
			if (displayed != null) {
				if (displayed.isDisplayed("EV_TCU010_BATT_STATUS")
						|| displayed.isDisplayed("EV_TCU011_BATT_STATUS")) {

					builder.addWithDivider(new MenuItem2(getString(R.string.batteryscreen_current_status_item),
							new FetchDashboardRunnable(this, CurrentStatus.class)));
				}

				if (displayed.isDisplayed("EV_TCU011_BATT_START")) {
					builder.addWithDivider(new MenuItem2(getString(R.string.batteryscreen_charge_now_item),
							new FetchDashboardRunnable(this, ChargeNow.class)));
				}
				if (displayed.isDisplayed("EV_TCU011_BATT_STOP")) {
					builder.addWithDivider(new MenuItem2(getString(R.string.batteryscreen_stop_charging_item), 
																		createMoveNextRunnable(StopCharging.class)));
				}
			}
		}

		return builder;
	}
}
