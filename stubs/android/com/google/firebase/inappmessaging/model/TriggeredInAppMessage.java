// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by the registry):
// a message whose trigger fired.
package com.google.firebase.inappmessaging.model;

public class TriggeredInAppMessage {
}
