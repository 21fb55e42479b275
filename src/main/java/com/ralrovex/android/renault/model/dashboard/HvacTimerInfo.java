/*
 * Holds two climate-control times, when it was last started and the time the timer is set to, as
 * DateTime references kept as passed.
 */
package com.ralrovex.android.renault.model.dashboard;

import com.ralrovex.android.renault.model.common.DateTime;

public class HvacTimerInfo {

	private DateTime lastStartDate;
	private DateTime timerSet;

	/**
	 * Leaves both times null, so callers must check them before use.
	 */
	public HvacTimerInfo() {
	}

	public HvacTimerInfo(DateTime lastStartDate, DateTime timerSet){
		
		this.lastStartDate = lastStartDate;
		this.timerSet = timerSet;
	}
	
	public DateTime getLastStartDate() {
		return lastStartDate;
	}

	public void setLastStartDate(DateTime lastStartDate) {
		this.lastStartDate = lastStartDate;
	}

	public DateTime getTimerSet() {
		return timerSet;
	}

	public void setTimerSet(DateTime timerSet) {
		this.timerSet = timerSet;
	}

}
