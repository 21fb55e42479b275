/*
 * Shows a vehicle status error whose text is chosen by the VehicleStatus extra and worded for GDC
 * or non-GDC users by the IsGDCUser extra. The activity title comes from the title extra.
 * ErrorScreens.showErrorInfo starts it with status 1; statuses 2 and 3 give the invalid-id and
 * deactivated-service texts.
 */
package com.ralrovex.android.renault.ui.error;

import android.content.Intent;
import android.content.res.Resources;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.TextItem2;

/**
 * This class handles all vehicle status error and display them
 * 
 */
public class VehicleStatus extends MenuContainerActivity {

	@Override
	protected Iterable<ListItem> createItems() {
		String title = null;
		String message = null;

		Resources res = getResources();
		Intent intent = getIntent();
		String actTitle = intent.getExtras().getString("title");
		setTitle(actTitle);
		// getInt returns 0 when the key is absent. A status of 0, or any value outside 1 to 3,
		// matches no case and leaves title and message null.
		int vehicleStatus = intent.getExtras().getInt("VehicleStatus");
		// Defaults to false when absent, which selects the non-GDC wording.
		boolean gdcUser = intent.getExtras().getBoolean("IsGDCUser");

		// Same status-to-text mapping as ErrorScreens.showErrorScreen, except that the activity
		// title comes from the caller here.
		switch (vehicleStatus) {
		case 1:
			if (gdcUser) {
				title = res.getString(R.string.error_screen_no_vehicle_title_gdc);
				message = res.getString(R.string.error_screen_no_vehicle_gdc);
			} else {
				title = res.getString(R.string.error_screen_no_vehicle_title_renault);
				message = res.getString(R.string.error_screen_no_vehicle_renault);
			}
			break;
		case 2:
			if (gdcUser) {
				title = res.getString(R.string.error_screen_id_invalid_title_gdc);
				message = res.getString(R.string.error_screen_id_invalid_gdc);
			} else {
				title = res.getString(R.string.error_screen_id_invalid_title_renault);
				message = res.getString(R.string.error_screen_id_invalid_renault);
			}
			break;
		case 3:
			if (gdcUser) {
				title = res.getString(R.string.error_screen_string_service_deactivated_title_gdc);
				message = res.getString(R.string.error_screen_string_service_deactivated_gdc);
			} else {
				title = res.getString(R.string.error_screen_string_service_deactivated_title_renault);
				message = res.getString(R.string.error_screen_string_service_deactivated_renault);
			}
		}

		return new MenuBuilder().add(new ImageItem(R.drawable.error),
				new TextItem2(title), new MarginItem(10), new TextItem2(message));
	}
}
