// Stand-in for Google Analytics for Android (see GoogleAnalytics): a tracker whose hits go nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    /** Sends one hit (as HitBuilders build it); there is no Analytics service to send it to. */
    public void send(Map<String, String> hit) {
    }
}
