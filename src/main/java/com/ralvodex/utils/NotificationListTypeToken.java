package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.Notification;

import java.util.ArrayList;

/**
 * Subclass keeps ArrayList<Notification> past type erasure so Gson builds typed elements.
 */
class NotificationListTypeToken extends TypeToken<ArrayList<Notification>> {
}
