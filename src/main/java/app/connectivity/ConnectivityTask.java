/*
 * Runs one step of the connectivity monitor's work, selected by kind: 0 registers the receiver, 1
 * unregisters it, and any other value rechecks the network status. The monitor's serial executor
 * runs these tasks, so steps never overlap. Kind 0 stores the current status before it starts
 * listening, which gives later rechecks a baseline to compare against.
 */
package app.connectivity;

import util.ConcurrencyUtils;

import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

public final class ConnectivityTask implements Runnable {

    public final int kind;
    public final ConnectivityMonitor monitor;

    public ConnectivityTask(ConnectivityMonitor monitor, int kind) {
        this.kind = kind;
        this.monitor = monitor;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The baseline is read before the receiver is registered, so the first broadcast
                // is compared against a real value rather than the field's default false.
                this.monitor.connected = this.monitor.isNetworkConnected();
                try {
                    monitor.context.registerReceiver(monitor.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    monitor.registered = true;
                } catch (SecurityException e) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                        Log.w("ConnectivityMonitor", "Failed to register", e);
                    }
                    // A refused registration leaves registered false, so a later unregister task
                    // skips unregisterReceiver, which throws for a receiver that was never
                    // registered.
                    monitor.registered = false;
                }
                return;
            case 1:
                // The guard makes repeated or unmatched unregister calls do nothing, and the flag
                // is cleared before the receiver is removed.
                if (monitor.registered) {
                    monitor.registered = false;
                    monitor.context.unregisterReceiver(monitor.receiver);
                }
                return;
            // The receiver queues this branch with kind 2. Only a change in status posts a
            // notifier to the main thread: false then true posts one with connected true, and true
            // then true posts nothing.
            default:
                boolean wasConnected = this.monitor.connected;
                ConnectivityMonitor monitor = this.monitor;
                monitor.connected = monitor.isNetworkConnected();
                if (wasConnected != this.monitor.connected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + this.monitor.connected);
                    }
                    ConnectivityMonitor monitor1 = this.monitor;
                    // The freshly read value is copied into a local, so the notifier carries the
                    // status that this check saw.
                    boolean connected = monitor1.connected;
                    ConnectivityNotifier result = new ConnectivityNotifier(1, monitor1, connected);
                    Handler handler = ConcurrencyUtils.mainHandler();
                    handler.post(result);
                }
                return;
        }
    }
}
