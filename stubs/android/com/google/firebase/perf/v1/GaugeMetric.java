// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by the registry):
// a gauge metric.
package com.google.firebase.perf.v1;

public final class GaugeMetric {
}
