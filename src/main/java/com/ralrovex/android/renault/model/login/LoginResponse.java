package com.ralrovex.android.renault.model.login;

import java.util.ArrayList;
import java.util.List;

public class LoginResponse {

	protected List<VehicleInfo> vehicles;

	/**
	 * Gets the value of the vehicles property.
	 */
	public List<VehicleInfo> getUserInfo() {
		if (vehicles == null) {
			vehicles = new ArrayList<>();
		}
		return vehicles;
	}
}
