// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by the registry):
// a trace metric and its builder.
package com.google.firebase.perf.v1;

public final class TraceMetric {
    public static final class Builder {
    }
}
