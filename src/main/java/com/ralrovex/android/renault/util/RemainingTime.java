/*
 * Formats the time left until charging completes as hours and minutes through a string resource,
 * measured from the server time in the data and not the device clock. init must supply the
 * Resources before a formatted result can be produced.
 */
package com.ralrovex.android.renault.util;

import android.content.res.Resources;

import com.ralrovex.android.renault.model.common.DateTime;
import com.ralrovex.android.renault.model.dashboard.CurrentDataResponse;
import com.ralrovex.android.renault.model.dashboard.StateOfCharge;

public class RemainingTime {

	private static Resources resources = null;

	public static void init(Resources r) {
		resources = r;
	}

	public static String getRemainingTime(CurrentDataResponse dataStatus,
			int idRes) {
		int hours;
		int minutes;

		if (dataStatus != null) {
			DateTime currentTime = dataStatus.getServerTime();
			if (currentTime == null) {
				return "---";
			}
			StateOfCharge stateCharge = dataStatus.getStateOfCharge();
			if (stateCharge == null) {
				return "---";
			}
			DateTime endTime = stateCharge.getChargeCompleteTime();
			if (endTime == null) {
				return "---";
			}
			long cctime = endTime.toGregorianCalendar()
					.getTimeInMillis();
			long now = currentTime.toGregorianCalendar()
					.getTimeInMillis();

			// Example: 5,430,000 ms gives 90 whole minutes, so 1 hour and 30 minutes are passed as
			// the resource's two format arguments; leftover seconds are truncated.
			long remTime = cctime - now;
			if (remTime < 0) {
				return "---";
			} else {
				minutes = (int) (remTime / 1000 / 60);
				hours = minutes / 60;
				minutes = minutes % 60;
				return resources.getString(idRes, hours, minutes);
			}
		} else {
			return "---";
		}
	}
}
