// Stand-in for a Huawei Location Kit lite internal (not served by the registry): a broadcast
// receiver that handles its intents on a worker thread (a) and reports how long to wait (c, in
// ms) before that thread is let go.
package com.huawei.location.lite.common.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.HandlerThread;

public abstract class SafeBroadcastReceiver extends BroadcastReceiver {
    public HandlerThread a;

    public abstract void a(Intent intent);

    public abstract long c();
}
