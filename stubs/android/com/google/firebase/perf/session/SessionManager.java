// Stand-in for Firebase Performance Monitoring (firebase-perf is not served by the registry):
// the session manager. Nothing is measured, so starting gauge collection for a session does
// nothing.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public static void a(SessionManager manager, Context context, PerfSession session) {
    }
}
