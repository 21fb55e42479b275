/*
 * Wraps one DisplayedLabels table, which is null until it is set.
 */
package com.ralrovex.android.renault.model.common;

public class UserDisplayConfig {

	private DisplayedLabels userDisplayedLabel;

	/**
	 * Returns the same object given to setUserDisplayedLabel, so changes made through either
	 * reference show in both.
	 */
	public DisplayedLabels getUserDiaplayedLabel() {
		return userDisplayedLabel;
	}

	public void setUserDisplayedLabel(DisplayedLabels userDisplayedLabel) {
		this.userDisplayedLabel = userDisplayedLabel;
	}

}
