/*
 * Wraps one integer off-board scheduler status; the no-arg constructor sets -1 rather than Java's
 * default of 0.
 */
package com.ralrovex.android.renault.model.dashboard;

public class OffBoardSchedulerStatus {

	private int status;

	public OffBoardSchedulerStatus() {
		status = -1;
	}

	public OffBoardSchedulerStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
