// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by the registry):
// something that can display an in-app message.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(InAppMessage message, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
