/*
 * Groups what is known about the next charge: the on-board and off-board scheduler status objects
 * and the next scheduled charge time. Each field is a reference stored exactly as passed, and null
 * is accepted for any of them.
 */
package com.ralrovex.android.renault.model.dashboard;

import com.ralrovex.android.renault.model.common.DateTime;

public class NextChargeState {

	private SchedulerStatus schedulerStatus;
	private OffBoardSchedulerStatus offBoardSchedulerStatus;
	private DateTime nextScheduledChargeTime;

	/**
	 * All three fields stay null here, which differs from an empty SchedulerStatus or
	 * OffBoardSchedulerStatus whose status is -1.
	 */
	public NextChargeState() {
	}
	
	/**
	 * Nothing checks the arguments against each other, for example whether the time agrees with
	 * the scheduler statuses.
	 */
	public NextChargeState(SchedulerStatus schedulerStatus, OffBoardSchedulerStatus offBoardSchedulerStatus, 
			DateTime nextScheduledChargeTime) {
	
		this.schedulerStatus = schedulerStatus;
		this.offBoardSchedulerStatus = offBoardSchedulerStatus;
		this.nextScheduledChargeTime = nextScheduledChargeTime;
	}

	public SchedulerStatus getSchedulerStatus() {
		return schedulerStatus;
	}

	public void setSchedulerStatus(SchedulerStatus schedulerStatus) {
		this.schedulerStatus = schedulerStatus;
	}

	public OffBoardSchedulerStatus getOffBoardSchedulerStatus() {
		return offBoardSchedulerStatus;
	}

	public void setOffBoardSchedulerStatus(
			OffBoardSchedulerStatus offBoardSchedulerStatus) {
		this.offBoardSchedulerStatus = offBoardSchedulerStatus;
	}

	public DateTime getNextScheduledChargeTime() {
		return nextScheduledChargeTime;
	}

	public void setNextScheduledChargeTime(DateTime nextScheduledChargeTime) {
		this.nextScheduledChargeTime = nextScheduledChargeTime;
	}
}
