// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by the registry):
// a performance session.
package com.google.firebase.perf.session;

public class PerfSession {
}
