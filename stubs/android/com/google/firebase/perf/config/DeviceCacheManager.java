// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by the registry):
// the on-device config cache. Nothing is measured, so there is nothing to cache: the step that
// would set the cache up for a context does nothing.
package com.google.firebase.perf.config;

import android.content.Context;

public class DeviceCacheManager {
    public static void a(DeviceCacheManager manager, Context context) {
    }
}
