/*
 * Callback contract for a notification list. The implementer receives clicks, single and bulk
 * deletes, stop requests and read marks, each with the Notification or its ids and its list
 * position.
 */
package com.ralvodex.models;

public interface PopupNotificationListener {

    void clickNotification(Notification notification, int pos);

    void deleteNotification(String notificationId, String productId, int position, boolean isDeleteClick);

    void deleteNotificationAll(String notificationId, String productId, int position, boolean isDeleteClick);

    void doStopNotification(Notification notification, int pos);

    void readAllNotification(int isTrue);

    void readNotification(Notification notification, int pos, boolean isDeleteClick);
}
