/*
 * Bundles a user id, one NotificationSettings and a revision number, each null until set. Every
 * setter replaces only its own field, and the getters return the stored references.
 */
package com.ralrovex.android.renault.model.settings;

public class NotificationSettingHolder {

    protected String userId;
    protected NotificationSettings notificationSetting;
    /**
     * A plain string, kept separately from the settings object and not derived from it.
     */
    protected String revisionNo;

    public NotificationSettings getNotificationSetting() {
        return notificationSetting;
    }

    public void setNotificationSetting(NotificationSettings value) {
        this.notificationSetting = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getRevisionNo() {
        return revisionNo;
    }

    public void setRevisionNo(String value) {
        this.revisionNo = value;
    }

}
