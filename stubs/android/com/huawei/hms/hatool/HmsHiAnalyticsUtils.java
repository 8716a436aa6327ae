// Stand-in for Huawei HiAnalytics (not served by the registry): without HMS the analytics service
// is not available, so init does not succeed (getInitFlag stays false) and nothing is reported.
package com.huawei.hms.hatool;

import android.content.Context;

public final class HmsHiAnalyticsUtils {
    private HmsHiAnalyticsUtils() {
    }

    public static void init(Context context, boolean b1, boolean b2, boolean b3, String url, String config) {
    }

    public static boolean getInitFlag() {
        return false;
    }

    public static void onReport() {
    }
}
