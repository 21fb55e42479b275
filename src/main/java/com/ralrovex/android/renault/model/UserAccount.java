/*
 * Holds a user's credentials, portal type, country and display settings along with their vehicles
 * keyed by VIN, plus static state naming the current user and whether that user is remembered.
 * Vehicles enter through addVehicle, and one of them is selected by VIN with setCurrentVehicle;
 * getCurrentVehicle then looks that VIN up in the same map.
 */
package com.ralrovex.android.renault.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralrovex.android.renault.model.common.UserDisplayConfig;
import com.ralrovex.android.renault.model.common.UserPortalType;

import java.util.HashMap;
import java.util.Map;

public class UserAccount {
	private String userId;
	private String password;
	private Map<String, Vehicle> vehicles;
	private String currentVehicleKey = null; //VIN of the current vehicle
	private UserPortalType userPortalType;
	private String countryCode;
	private UserDisplayConfig userDisplayedInformationResponse;

	
	private static boolean currentUserRemembered = false;
	private static UserAccount currentUser = null;
	/**
	 * Cached copy of the flag last read by isCos11Enabled; nothing else here writes it.
	 */
	private static boolean cos11Enabled = false;
	
	public static boolean isCurrentUserRemembered() {
		return currentUserRemembered;
	}

	public static void setCurrentUserRemembered(boolean currentUserRemembered) {
		UserAccount.currentUserRemembered = currentUserRemembered;
	}

	public UserAccount(String userId, String password) {
		this.userId=userId;
		this.password=password;
		vehicles = new HashMap<String, Vehicle>();
	}

	/**
	 * Reads the flag from the given activity's own private preferences, defaulting to false when
	 * unset, and refreshes the static cache on every call.
	 */
	public static boolean isCos11Enabled(Activity activity) {
		SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
		UserAccount.cos11Enabled = settings.getBoolean("COS11Enabled", false);
		return UserAccount.cos11Enabled;
	}

	public static UserAccount getCurrentUser() {
		return currentUser;
	}

	public static void setCurrentUser(UserAccount currentUser) {
		UserAccount.currentUser = currentUser;
	}

	/**
	 * Returns null when no vehicle is stored under the selected VIN; the key stays null until
	 * setCurrentVehicle runs.
	 */
	public Vehicle getCurrentVehicle() {
		return vehicles.get(currentVehicleKey);
	}

	/**
	 * Only the key is stored, so a VIN not yet added makes getCurrentVehicle return null until a
	 * matching vehicle is added.
	 */
	public void setCurrentVehicle(String currentVehicleVin) {
		this.currentVehicleKey = currentVehicleVin;
	}
	
	/**
	 * Returns the backing map itself, so changes made by callers alter this account's vehicles.
	 */
	public  Map<String, Vehicle> getVehicles() {
		return vehicles;
	}

	/**
	 * For a VIN already present, only the nick name is copied onto the stored vehicle and every
	 * other field of the passed vehicle is dropped, so the stored object is kept.
	 */
	public void addVehicle(Vehicle vehicleValues) {
		Vehicle existingVehicleValues = vehicles.get(vehicleValues
				.getVin());
		if (existingVehicleValues != null) {
			// The vehicle has already been added, update its nick name.
			existingVehicleValues.setNickName(vehicleValues.getNickName());
		} else {
			// The vehicle is a new one.
			vehicles.put(vehicleValues.getVin(),
					vehicleValues);
		}
	}

	public void removeVehile(Vehicle vehicle) {
		// vehicles are keyed by VIN
		if (vehicle != null) {
			vehicles.remove(vehicle.getVin());
		}
	}

	public void removeVehile(String vin) {
		vehicles.remove(vin);
	}

	public void removeAllVehiles() {
		vehicles.clear();
	}

	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password){
		this.password=password;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public UserPortalType getUserPortalType() {
		return userPortalType;
	}

	public void setUserPortalType(UserPortalType userPortalType) {
		this.userPortalType = userPortalType;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public UserDisplayConfig getUserDisplayedInformationResponse() {
		return userDisplayedInformationResponse;
	}

	public void setUserDisplayedInformationResponse(
			UserDisplayConfig userDisplayedInformationResponse) {
		this.userDisplayedInformationResponse = userDisplayedInformationResponse;
	}

	
}
