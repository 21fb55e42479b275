/*
 * Pairs a list of NotificationSettings with a revision number string. The list is created lazily
 * and has no setter, so callers fill it through the getter.
 */
package com.ralrovex.android.renault.model.settings;

import java.util.ArrayList;
import java.util.List;

public class NotificationPreferences {

	protected List<NotificationSettings> notificationPreferences;
	protected String revisionNo;

	/**
	 * Creates an empty ArrayList the first time it is called, so it never returns null. Later
	 * calls return the same list instance.
	 */
	public List<NotificationSettings> getNotificationPreferences() {
		if (notificationPreferences == null) {
			notificationPreferences = new ArrayList<NotificationSettings>();
		}
		return this.notificationPreferences;
	}

	public String getRevisionNo() {
		return revisionNo;
	}

	public void setRevisionNo(final String value) {
		this.revisionNo = value;
	}

}
