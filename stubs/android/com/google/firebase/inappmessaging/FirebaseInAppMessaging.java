// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by the registry):
// there is no campaign server, so no message is ever triggered or shown. It keeps whether the app
// has suppressed messages.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private volatile boolean messagesSuppressed;

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void setMessagesSuppressed(Boolean suppressed) {
        this.messagesSuppressed = Boolean.TRUE.equals(suppressed);
    }

    /** The step that would display a triggered message; there are none, so it does nothing. */
    public static void a(FirebaseInAppMessaging messaging, TriggeredInAppMessage message) {
    }
}
