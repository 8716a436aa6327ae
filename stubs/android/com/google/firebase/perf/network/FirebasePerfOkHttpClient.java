// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by the registry):
// measures nothing, so an instrumented enqueue is a plain OkHttp enqueue.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
