/*
 * Records a user id with its association time and last-updated time, each null until set. The two
 * DateTime values are stored without any check on their order.
 */
package com.ralrovex.android.renault.model.association;

import com.ralrovex.android.renault.model.common.DateTime;

public class UserAssociation {

	protected String userId;
	protected DateTime updatedTime;
	protected DateTime associationTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

	public DateTime getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(DateTime value) {
		this.updatedTime = value;
	}

	/**
	 * Returned as stored; may be null even when updatedTime is set.
	 */
	public DateTime getAssociationTime() {
		return associationTime;
	}

	public void setAssociationTime(DateTime value) {
		this.associationTime = value;
	}

}
