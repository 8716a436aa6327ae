// Stand-in for Firebase Instance ID (firebase-iid), the registration-token service that Firebase
// Cloud Messaging asks first when it is present. On a device the token comes from Google's servers,
// which cannot be had here (the Firebase project is a placeholder): FirebaseMessaging.getToken()
// never completes, so the app's TokenFetchTask never registers the device at /add-device-token.
// This one issues the device's token locally (random, kept in the app's private preferences) and
// answers at once, so the token step completes as on a device. Registered in the manifest's
// ComponentDiscoveryService like Firebase's own registrars; it sends nothing anywhere.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class LocalInstanceIdRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(FirebaseApp.class))
                .factory(c -> new LocalInstanceId(c.get(FirebaseApp.class).getApplicationContext()))
                .build());
    }

    /** The device's id and token, made once and kept. */
    static final class LocalInstanceId implements FirebaseInstanceIdInternal {
        private final SharedPreferences prefs;

        LocalInstanceId(Context context) {
            prefs = context.getSharedPreferences("com.google.firebase.iid.local", Context.MODE_PRIVATE);
        }

        private synchronized String value(String key, String prefix) {
            String v = prefs.getString(key, null);
            if (v == null) {
                v = prefix + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(key, v).apply();
            }
            return v;
        }

        @Override
        public String getId() {
            return value("id", "");
        }

        @Override
        public String getToken() {
            return value("token", getId() + ":local-");
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public void deleteToken(String senderId, String scope) {
            prefs.edit().remove("token").apply();
        }

        @Override
        public void addNewTokenListener(NewTokenListener listener) {
            // a local token never changes by itself
        }
    }
}
