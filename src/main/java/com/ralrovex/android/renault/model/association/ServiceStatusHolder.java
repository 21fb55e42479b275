/*
 * Wraps a single ServiceStatusList in a mutable bean; the list holder is null until set.
 */
package com.ralrovex.android.renault.model.association;

public class ServiceStatusHolder {

	protected ServiceStatusList serviceStatus;

	public ServiceStatusList getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(ServiceStatusList value) {
		this.serviceStatus = value;
	}

}
