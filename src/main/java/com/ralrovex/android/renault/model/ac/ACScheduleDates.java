/*
 * Holds two DateTime values, a registration date and a schedule start date, each null until set.
 * The accessors for the first are spelled getRegistratonDate and setRegistratonDate.
 */
package com.ralrovex.android.renault.model.ac;

import com.ralrovex.android.renault.model.common.DateTime;

public class ACScheduleDates {

	protected DateTime registrationDate;
	protected DateTime scheduleStartDate;

	public DateTime getRegistratonDate() {
		return registrationDate;
	}

	public void setRegistratonDate(DateTime value) {
		this.registrationDate = value;
	}

	/**
	 * Independent of the registration date; no ordering between the two dates is checked.
	 */
	public DateTime getScheduleStartDate() {
		return scheduleStartDate;
	}

	public void setScheduleStartDate(DateTime value) {
		this.scheduleStartDate = value;
	}

}
