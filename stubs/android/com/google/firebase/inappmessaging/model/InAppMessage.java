// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by the registry):
// a message to show.
package com.google.firebase.inappmessaging.model;

public abstract class InAppMessage {
}
