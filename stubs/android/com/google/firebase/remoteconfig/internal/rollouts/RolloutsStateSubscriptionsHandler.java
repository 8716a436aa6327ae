// Stand-in for Firebase Remote Config (firebase-config is not served by the registry):
// passes rollout state to subscribers. The stand-in has no rollouts, so there is nothing to pass
// on.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class RolloutsStateSubscriptionsHandler {
    public static void a(RolloutsStateSubscriptionsHandler handler, Task<Void> task,
            RolloutsStateSubscriber subscriber, ConfigContainer container) {
    }
}
