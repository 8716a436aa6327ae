// Stand-in for Firebase Remote Config (firebase-config is not served by the registry):
// there is no server to fetch from. fetchAndActivate completes (with false: nothing new was
// activated) and the values are the defaults: what setDefaultsAsync set, "" for any other key.
// e and i are the steps of the fetch pipeline, which the stand-in does not have: they fail.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private volatile FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() != null) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Raw, as the app's completion listeners are typed for any task (Task<Any?>). */
    @SuppressWarnings("rawtypes")
    public Task fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public static Object e(Task fetchTask, Task task) {
        return notAvailable();
    }

    public static Object i(FirebaseRemoteConfig config, Task fetchedTask, Task activatedTask, Task task) {
        return notAvailable();
    }

    static Task<Object> notAvailable() {
        return Tasks.forException(new IllegalStateException("Remote Config fetching is not available"));
    }
}
