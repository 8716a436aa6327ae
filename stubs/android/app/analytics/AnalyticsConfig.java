// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): the HiAnalytics configuration. Without HMS there is no configuration to hand over.
package app.analytics;

public final class AnalyticsConfig {
    private static final AnalyticsConfig INSTANCE = new AnalyticsConfig();

    private AnalyticsConfig() {
    }

    public static AnalyticsConfig getInstance() {
        return INSTANCE;
    }

    public static String getConfigValue() {
        return "";
    }
}
