/*
 * Builds the detail list for a failed last charge: an image, then the date and request time, with
 * both taken from the session's start time. An error-info text in its own color follows, between
 * two margins. The home screen's last-charge row opens it when the session reports a charging
 * error.
 */
package com.ralrovex.android.renault.ui.home;

import com.ralrovex.android.renault.R;
import com.ralrovex.android.renault.model.UserAccount;
import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.dashboard.ChargingSession;
import com.ralrovex.android.renault.ui.control.ImageItem;
import com.ralrovex.android.renault.ui.control.LabelValueItem;
import com.ralrovex.android.renault.ui.control.ListItem;
import com.ralrovex.android.renault.ui.control.MarginItem;
import com.ralrovex.android.renault.ui.control.MenuBuilder;
import com.ralrovex.android.renault.ui.control.MenuContainerActivity;
import com.ralrovex.android.renault.ui.control.TextItem2;
import com.ralrovex.android.renault.util.DisplayFormat;

import java.util.Date;

/**
 * Shows information relevant to the user's last unsuccessful charge.
 *
 */
public class LastChargeUnsuccess extends MenuContainerActivity{
	@Override
	protected Iterable<ListItem> createItems(){
		// Current data is dereferenced without a null check, so this screen relies on vehicle data
		// being loaded before it opens. A missing session is handled and leaves the start date
		// null.
		ChargingSession session = UserAccount.getCurrentUser().getCurrentVehicle().getCurrentData().getLastChargeInfoType();
		//start time
		Date startDate = null;
		if(session != null){
			DateTime dateTime = session.getStartTime();
			if(dateTime != null){
				startDate = dateTime.toGregorianCalendar().getTime();				
			}
		}		
		// Date and time both derive from the one start date. When that date is null, it is passed
		// unchanged to DisplayFormat.
		return new MenuBuilder().addWithDivider(
				new ImageItem(R.drawable.unsuccessful),
				new LabelValueItem(getResources().getString(R.string.last_charge_success_screen_date), DisplayFormat.getDate(startDate)),
				new LabelValueItem(getResources().getString(R.string.last_charge_unsuccess_screen_request_time), DisplayFormat.getTime(startDate))
			).add(new MarginItem(20), 
				  new TextItem2(getResources().getString(R.string.last_charge_unsuccess_screen_error_info), getResources().getColor(R.color.lastcharge_unsuccess_error_info)),
				  new MarginItem(20)
			);
	}
}
