/*
 * Describes one service by its string id, a CurrentStatusType and an InprogressStatusType, all
 * null until set. The two status fields are independent, so a service can be reported as ACTIVATED
 * together with any in-progress value. ServiceStatusList gathers several of these.
 */
package com.ralrovex.android.renault.model.association;

public class ServiceStatus {

	protected String serviceId;
	protected CurrentStatusType currentStatus;
	protected InprogressStatusType inprogressStatus;

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String value) {
		this.serviceId = value;
	}

	public CurrentStatusType getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(CurrentStatusType value) {
		this.currentStatus = value;
	}

	/**
	 * May be null if never set, separately from currentStatus.
	 */
	public InprogressStatusType getInprogressStatus() {
		return inprogressStatus;
	}

	public void setInprogressStatus(InprogressStatusType value) {
		this.inprogressStatus = value;
	}

}
