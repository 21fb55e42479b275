/*
 * Maps label keys to display text; a key counts as displayed only while its text is non-null. The
 * constructor seeds a fixed list of keys, all set to null, so each starts hidden until
 * addDisplayedLabel gives it text. Callers then query the same map through isDisplayed or
 * getDisplayedLabel.
 */
package com.ralrovex.android.renault.model.common;

import java.util.HashMap;

public class DisplayedLabels {

	private HashMap<String, String> displayedLabels = new HashMap<String, String>();

	/**
	 * Seeding with null puts these labels in the map's key set while isDisplayed still reports
	 * false for each.
	 */
	public DisplayedLabels() {
		displayedLabels.put("EV_INVALID_DASHBOARD", null);
		displayedLabels.put("EV_DISCONNECTED_DASHBOARD", null);
		displayedLabels.put("EV_DEACTIVATED_DASHBOARD", null);
		displayedLabels.put("EV_TCU010_DASHBOARD", null);
		displayedLabels.put("EV_TCU011_DASHBOARD", null);
		displayedLabels.put("EV_TCU011_DASHBOARD_BATT_STATUS",null);
		displayedLabels.put("EV_TCU011_DASHBOARD_HVAC",null);
		displayedLabels.put("EV_TCU011_DASHBOARD_BATT_HISTORY",null);
		displayedLabels.put("EV_TCU011_DASHBOARD_SCHEDULER",null);
		displayedLabels.put("EV_TCU011_BATT_HISTORY",null);
		displayedLabels.put("EV_TCU011_BATT_MAIN", null);
		displayedLabels.put("EV_TCU010_BATT_STATUS", null);
		displayedLabels.put("EV_TCU011_BATT_STATUS", null);
		displayedLabels.put("EV_TCU011_BATT_START", null);
		displayedLabels.put("EV_TCU011_BATT_STOP", null);
		displayedLabels.put("EV_TCU010_BATT_HISTORY", null);
		displayedLabels.put("EV_TCU010_BATT_HISTORY_START", null);
		displayedLabels.put("EV_TCU011_BATT_HISTORY_START", null);
		displayedLabels.put("EV_TCU010_BATT_HISTORY_STOP", null);
		displayedLabels.put("EV_TCU011_BATT_HISTORY_STOP", null);
		displayedLabels.put("EV_TCU010_BATT_HISTORY_STATUS", null);
		displayedLabels.put("EV_TCU011_BATT_HISTORY_STATUS", null);
		displayedLabels.put("EV_TCU011_HVAC_MAIN",null);
		displayedLabels.put("EV_TCU011_HVAC_TIMER", null);
		displayedLabels.put("EV_TCU011_HVAC_START", null);
		displayedLabels.put("EV_TCU011_HVAC_HISTORY", null);
		displayedLabels.put("EV_TCU011_BATT_SCHEDULER",null);
		displayedLabels.put("EV_TCU011_BATT_SCHEDULER_OFFBOARD",null);
		displayedLabels.put("EV_TCU011_BATT_SCHEDULER_ONBOARD", null);
		displayedLabels.put("EV_CHARGE_SPOTS",null);
		displayedLabels.put("EV_ECO_ADVICE", null);
		displayedLabels.put("EV_SETTINGS_NOTIFICATIONS", null);
		displayedLabels.put("EV_SETTINGS_NOTIFICATIONS_BATT_START", null);
		displayedLabels.put("EV_SETTINGS_NOTIFICATIONS_BATT_STOP", null);
		displayedLabels.put("EV_SETTINGS_NOTIFICATIONS_BATT_PROBLEM", null);
		displayedLabels.put("EV_SETTINGS_NOTIFICATIONS_BATT_LOW", null);
		displayedLabels.put("EV_SETTINGS_NOTIFICATIONS_BATT_LOW_REMINDER",
				null);
	}

	/**
	 * Adding an existing key replaces its text, and passing a null val hides the label again.
	 */
	public void addDisplayedLabel(String lab, String val) {
		displayedLabels.put(lab, val);
	}
	
	/**
	 * Returns null both for a key never added and for a seeded key with no text, so the two cases
	 * look the same here.
	 */
	public String getDisplayedLabel (String label) {
		return displayedLabels.get(label);
	}
	
	/**
	 * True only for a non-null value; right after construction, isDisplayed("EV_CHARGE_SPOTS") is
	 * false.
	 */
	public boolean isDisplayed (String label) {
		return displayedLabels.get(label) != null;
	}
}
