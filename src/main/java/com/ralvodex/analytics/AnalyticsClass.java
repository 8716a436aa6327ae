/*
 * Application subclass that sets up MultiRoleCallback with the application when the process
 * starts, and offers a static helper that sends a "CommentSent" event, carrying the caller's
 * action and label, to the tracker held by MultiRoleCallback.
 */
package com.ralvodex.analytics;

import android.app.Application;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import app.callbacks4.MultiRoleCallback;

public class AnalyticsClass extends Application {

    public static final int DEFAULT_FLAG = 0;

    public static void sendCommentEvent(String action, String label) {
        Tracker tracker;
        // Only fetching the tracker holds the class lock; building and sending the event happen
        // outside it.
        synchronized (AnalyticsClass.class) {
            // Get tracker.
            tracker = MultiRoleCallback.getInstance2().getTracker();
        }
        // Build and send an Event.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("CommentSent")
                .setAction(action)
                .setLabel(label)
                .build());
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        MultiRoleCallback.initialize2(this);
        MultiRoleCallback.getInstance2().getTracker();
    }
}
