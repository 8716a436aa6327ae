// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by the registry):
// the metric transport. Nothing is measured or sent, so logging a gauge (f), trace (c) or network
// request (d) metric does nothing.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;

public class TransportManager {
    public static void f(TransportManager manager, GaugeMetric metric, ApplicationProcessState state) {
    }

    public static void c(TransportManager manager, TraceMetric metric, ApplicationProcessState state) {
    }

    public static void d(TransportManager manager, NetworkRequestMetric metric, ApplicationProcessState state) {
    }
}
