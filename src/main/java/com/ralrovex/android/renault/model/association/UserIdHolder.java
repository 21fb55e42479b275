/*
 * Holds one user id string, null until setUserId stores it.
 */
package com.ralrovex.android.renault.model.association;

public class UserIdHolder {

	protected String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

}
