/*
 * Holds a single user id string, given to the constructor or set later.
 */
package com.ralrovex.android.renault.model.common;

public class UserIdentity {
	
	/**
	 * Leaves userId null until setUserId is called.
	 */
	public UserIdentity() {
		
	}
	
	public UserIdentity(String userId) {
		this.userId = userId;
	}

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
