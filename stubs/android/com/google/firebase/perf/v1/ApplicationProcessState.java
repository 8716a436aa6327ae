// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by the registry):
// whether the app was in the foreground or background when a metric was taken.
package com.google.firebase.perf.v1;

public final class ApplicationProcessState {
}
