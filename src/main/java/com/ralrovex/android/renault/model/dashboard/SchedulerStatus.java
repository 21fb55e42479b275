/*
 * Wraps an integer scheduler status; the no-arg constructor gives -1, distinct from an explicit 0.
 */
package com.ralrovex.android.renault.model.dashboard;

public class SchedulerStatus {

	private int status;

	public SchedulerStatus() {
		status = -1;
	}

	public SchedulerStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
