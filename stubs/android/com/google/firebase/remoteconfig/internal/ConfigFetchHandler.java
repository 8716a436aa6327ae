// Stand-in for Firebase Remote Config (firebase-config is not served by the registry):
// the fetch steps (b, c, d). There is no server to fetch from, so each step fails.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;

public class ConfigFetchHandler {
    public static Task b(FetchResponse response, ConfigContainer container) {
        return notAvailable();
    }

    public static Task c(ConfigFetchHandler handler, Date date, Task task) {
        return notAvailable();
    }

    public static Task d(ConfigFetchHandler handler, HashMap headers, Task task) {
        return notAvailable();
    }

    private static Task<Object> notAvailable() {
        return Tasks.forException(new IllegalStateException("Remote Config fetching is not available"));
    }

    public static class FetchResponse {
    }
}
