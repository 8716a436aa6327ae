/*
 * Wraps a notification list response: a status, a last update time, a count and the list of
 * Notification objects.
 */
package com.ralvodex.models;

import java.util.List;

public class ServerResultNotification {

    private String notificationCount;

    private String status;

    private String lastUpdateTime;

    /**
     * Has no initializer, so getNotifications returns null until it is set.
     */
    private List<Notification> notifications;

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Substitutes "0" only for null. An empty count string is returned unchanged, so parsing it as
     * a number still needs a check.
     */
    public String getNotificationCount() {
        if (notificationCount != null) {
            return notificationCount;
        } else {
            return "0";
        }
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public String getStatus() {
        return status;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setNotificationCount(String notificationCount) {
        this.notificationCount = notificationCount;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
