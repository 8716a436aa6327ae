// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by the registry):
// what a display reports back about a message it showed.
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplayCallbacks {
}
