// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): a Wi-Fi-only or cell-only periodic scan task, driven by messages to its handler.
package app.scantask;

import android.os.Handler;

public class ScanTask {
    public Handler handler;
    public long scanInterval;
    public boolean needScan;
    public boolean isFirstScan = true;
    public Object scanListener;
    public Object scanner;
}
