/*
 * Builds the detail list for the current vehicle's last charge: an image, then the charge date,
 * start time, end time and battery percentage, separated by dividers and followed by a bottom
 * margin. The home screen's last-charge row opens it when the session has no charging error.
 * Values are read once when the items are built, and any missing value falls back to "---".
 */
package com.ralrovex.android.renault.ui.home;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.dashboard.ChargingSession;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResponse;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.LabelValueItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.util.DisplayFormat;

import java.util.Date;

/**
 * Shows information relevant to the user's last charge.
 *
 */
public class LastChargeSuccess extends MenuContainerActivity{
	@Override
	protected Iterable<ListItem> createItems(){
		CurrentDataResponse currentData = UserAccount.getCurrentUser().getCurrentVehicle().getCurrentData();
		// Current data may be absent. The session then stays null, both dates stay null, and the
		// percentage keeps "---".
		ChargingSession session = currentData != null ? currentData.getLastChargeInfoType() : null;
		//start time, end time
		Date startDate = null, endDate = null;
		String percentageText = "---";
		if(session != null){
			DateTime dateTime = session.getStartTime();
			if(dateTime != null){
				startDate = dateTime.toGregorianCalendar().getTime();				
			}
			dateTime = session.getEndTime();
			if(dateTime != null){
				endDate = dateTime.toGregorianCalendar().getTime();
			}
			//charged percentage
			int percentage = session.getBatteryRemainingPercent();
			// -1 marks an unknown percentage and keeps "---". For example, 80 becomes "80%".
			if(percentage != -1){
				percentageText = percentage + "%";
			}
		}
		String dateText = "---";
		// The date comes from the start time when it is present, otherwise from the end time. The
		// first two branches both use the start date, and with neither time set the text stays
		// "---".
		if(startDate != null && endDate != null){
			dateText = DisplayFormat.getDate(startDate);
		}else if(startDate != null && endDate == null){
			dateText = DisplayFormat.getDate(startDate);
		}else if(startDate == null && endDate != null){
			dateText = DisplayFormat.getDate(endDate);
		}
		// Null start or end dates are passed unchanged to DisplayFormat.getTime.
		return new MenuBuilder().addWithDivider(
				new ImageItem(R.drawable.completion),
				new LabelValueItem(getResources().getString(R.string.last_charge_success_screen_date), dateText),
				new LabelValueItem(getResources().getString(R.string.last_charge_success_screen_start_time), DisplayFormat.getTime(startDate)),
				new LabelValueItem(getResources().getString(R.string.last_charge_success_screen_end_time), DisplayFormat.getTime(endDate)),
				new LabelValueItem(getResources().getString(R.string.last_charge_success_screen_percentage), percentageText)
			).add(new MarginItem(20));
	}
}
