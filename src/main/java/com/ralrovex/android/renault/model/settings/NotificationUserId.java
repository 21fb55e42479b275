/*
 * Mutable bean holding one user id string, which is null until set.
 */
package com.ralrovex.android.renault.model.settings;

public class NotificationUserId {

	protected String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(final String value) {
		this.userId = value;
	}

}
