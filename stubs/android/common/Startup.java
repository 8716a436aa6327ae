// Stand-in for an internal of Huawei location-lite (com.huawei.location.lite.common, not served by
// the registry; R8 renamed its package): the SDK's one-time start-up. Without HMS there is nothing
// to start.
package common;

public final class Startup {
    private Startup() {
    }

    public static void initialize() {
    }
}
