package com.beldetro.pro.uikit.comkit;

import android.app.PendingIntent;
import android.os.Build;

/**
 * PendingIntent flags for the running Android version: from Android 6 (API 23) on, the intents are
 * also marked immutable, which Android 12 requires.
 */
public final class SupportedClass {

    private SupportedClass() {
    }

    /**
     * FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE where available.
     */
    public static int returnPendingIntentFlag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * FLAG_ONE_SHOT, plus FLAG_IMMUTABLE where available.
     */
    public static int returnPendingIntentFlagOneShot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_ONE_SHOT;
    }
}
