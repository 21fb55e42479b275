/*
 * Groups a list of ServiceStatus entries with an executable flag. The list reference is stored and
 * returned as given, so it may be null.
 */
package com.ralrovex.android.renault.model.association;

import java.util.List;

public class ServiceStatusList {

	protected List<ServiceStatus> serviceStatuses;
	protected boolean executable;

	public List<ServiceStatus> getServiceStatuses() {
		return serviceStatuses;
	}

	public void setServiceStatuses(List<ServiceStatus> value) {
		this.serviceStatuses = value;
	}

	/**
	 * Defaults to false; the matching setter is named setIsExecutable, not setExecutable.
	 */
	public boolean isExecutable() {
		return executable;
	}

	public void setIsExecutable(boolean value) {
		this.executable = value;
	}

}
