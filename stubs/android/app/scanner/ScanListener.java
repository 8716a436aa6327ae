// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): told when a Wi-Fi or cell scan has a result.
package app.scanner;

public interface ScanListener {
    void onScanResult();
}
