package app.callbacks;

import com.ralvodex.models.ServerResultNotification;

/**
 * A screen that shows the notification badge or list. {@link HomeNotificationRegistry} hands it
 * every answer of "/get-user-notifications": the action string the request was made with
 * ("REQUEST_REFRESH_NOTIFICIATION_COUNT" or the notification list's own action) and the parsed
 * result, or null when the request failed.
 */
public interface NotificationListener {
    void onNotificationReceived(String title, ServerResultNotification result);
}
