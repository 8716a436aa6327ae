// Stand-in for a Huawei Location Kit lite internal (not served by the registry): screen on/off
// tracking for the Huawei location service. Without HMS there is no such service, so d() (the
// step the app's handler triggers) does nothing.
package com.huawei.location.lite.common.android.receiver;

public final class ScreenStatusBroadcastReceiver {
    private ScreenStatusBroadcastReceiver() {
    }

    public static void d() {
    }
}
