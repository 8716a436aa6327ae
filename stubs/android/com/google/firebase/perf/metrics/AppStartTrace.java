// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by the registry):
// the app start trace. Nothing is measured, so logging a trace does nothing.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.v1.TraceMetric;

public class AppStartTrace {
    public static void a(AppStartTrace trace, TraceMetric.Builder metric) {
    }
}
