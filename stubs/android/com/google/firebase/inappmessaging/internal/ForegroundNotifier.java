// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by the registry):
// tells the messaging pipeline when the app comes to the foreground. There is no pipeline, so the
// step that would do so (a) does nothing.
package com.google.firebase.inappmessaging.internal;

public class ForegroundNotifier {
    public static void a(ForegroundNotifier notifier) {
    }
}
