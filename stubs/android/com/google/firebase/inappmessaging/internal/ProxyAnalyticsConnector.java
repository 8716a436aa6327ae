// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served by the registry):
// connects the messaging pipeline to Analytics once Analytics is available. The stand-in has no
// pipeline to connect: a keeps the provider and does nothing else.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inject.Provider;

public class ProxyAnalyticsConnector {
    public volatile Provider<?> provider;

    public static void a(ProxyAnalyticsConnector connector, Provider<?> provider) {
        connector.provider = provider;
    }
}
