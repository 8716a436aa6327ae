// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by the registry):
// measures nothing, so instrumenting a connection hands the same connection back.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
