// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): the combined Wi-Fi and cell scan loop, driven by messages to its handler.
package app.scanner;

import android.os.Handler;

import app.cell.CellScanner;
import com.huawei.location.lite.common.chain.d;

public class WifiAndCellScanner {
    public Handler handler;
    public long cellScanInterval;
    public boolean isFirstScanCell = true;
    public boolean isFirstScanWifi = true;
    public boolean needScan;
    public ScanListener cellCallback;
    public ScanListener wifiCallback;
    public CellScanner cellScanner;
    public d wifiScanner;
    public ScanListener resultListener;

    public static boolean isNeedScan(WifiAndCellScanner scanner) {
        return scanner.needScan;
    }
}
