// Stand-in for Firebase Remote Config (firebase-config is not served by the registry):
// the real-time update steps (a, b). There is no server to listen to, so each step fails.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigRealtimeHttpClient {
    public static Task a(ConfigRealtimeHttpClient client, Task first, Task task) {
        return notAvailable();
    }

    public static Task b(ConfigRealtimeHttpClient client, Task metadataTask, Task containerTask, Task task) {
        return notAvailable();
    }

    private static Task<Object> notAvailable() {
        return Tasks.forException(new IllegalStateException("Remote Config real-time updates are not available"));
    }

    public static class ConfigUpdateMetadata {
    }
}
