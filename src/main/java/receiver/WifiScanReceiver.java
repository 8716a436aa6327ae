package receiver;

import android.content.BroadcastReceiver;

/**
 * The Wi-Fi scan-result receiver of the bundled Huawei location-lite scanner. Its users only
 * unregister it, so what it does on a broadcast is left to the scanner that registers it.
 */
public abstract class WifiScanReceiver extends BroadcastReceiver {
}
