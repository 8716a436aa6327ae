// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by the registry):
// a network request metric.
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
}
