// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by the registry):
// an obfuscated internal mapping step of its Rx pipeline (R8 named it g_2), used as an RxJava
// Function.
package com.google.firebase.inappmessaging.internal;

import io.reactivex.rxjava3.functions.Function;

public interface g_2 extends Function<Object, Object> {
}
