// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): the cache of the last Wi-Fi and cell scans. Without HMS nothing is ever cached.
package app.scan;

public final class ScanCache {
    private static final ScanCache INSTANCE = new ScanCache();

    private ScanCache() {
    }

    public static ScanCache getInstance() {
        return INSTANCE;
    }

    public boolean isCellCacheValid() {
        return false;
    }

    public boolean isWifiCacheValid() {
        return false;
    }
}
