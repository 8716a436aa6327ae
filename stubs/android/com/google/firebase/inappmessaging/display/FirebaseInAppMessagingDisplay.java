// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by the registry):
// the default message display. No message ever arrives, so the step that would show one in an
// activity (a) shows nothing.
package com.google.firebase.inappmessaging.display;

import android.app.Activity;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class FirebaseInAppMessagingDisplay implements com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay {
    @Override
    public void displayMessage(InAppMessage message, FirebaseInAppMessagingDisplayCallbacks callbacks) {
    }

    public static void a(FirebaseInAppMessagingDisplay display, Activity activity, InAppMessage message,
            FirebaseInAppMessagingDisplayCallbacks callbacks) {
    }
}
