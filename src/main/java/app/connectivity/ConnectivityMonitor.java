/*
 * Keeps a volatile flag saying whether the device has a connected active network, and refreshes it
 * when the system reports a connectivity change. register and unregister do not act directly: each
 * queues a ConnectivityTask on the shared serial executor. Registering the receiver, unregistering
 * it and rechecking status therefore run one at a time, in the order they were queued. The
 * receiver, built with kind 0, queues a recheck task for every connectivity broadcast. The tasks
 * write connected and registered off the caller's thread, which is why both fields are volatile.
 */
package app.connectivity;

import com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener;
import com.bumptech.glide.util.GlideSuppliers.GlideSupplier;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Executor;

public final class ConnectivityMonitor implements NetworkMonitor {

    /**
     * SERIAL_EXECUTOR runs tasks one at a time in submission order, so a register queued before an
     * unregister finishes before it.
     */
    public static final Executor executor = AsyncTask.SERIAL_EXECUTOR;

    public final Context context;

    public final GlideSupplier connectivityManagerProvider;

    public final MultiActionReceiver receiver = new MultiActionReceiver(this, 0);

    public final ConnectivityListener callback;

    public volatile boolean connected;
    public volatile boolean registered;

    public ConnectivityMonitor(Context context, GlideSupplier connectivityManagerProvider, ConnectivityListener callback) {
        // register and unregister both use this application context, so the receiver is added to
        // and removed from the same context.
        this.context = context.getApplicationContext();
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.callback = callback;
    }

    /**
     * A null active NetworkInfo (no network at all) yields false; only a non-null, connected
     * network yields true.
     */
    public final boolean isNetworkConnected() {
        boolean isConnected;
        try {
            NetworkInfo networkInfo =
                    ((ConnectivityManager) connectivityManagerProvider.get()).getActiveNetworkInfo();
            isConnected = networkInfo != null && networkInfo.isConnected();
        } catch (RuntimeException e) {
            // Treat an unreadable status as connected
            isConnected = true;
            if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                Log.w("ConnectivityMonitor", "Failed to determine connectivity status when connectivity changed", e);
            }
        }
        return isConnected;
    }

    @Override
    public boolean register() {
        // Returns true before the task has run; registered, set later by the task, tells whether
        // registration actually succeeded.
        executor.execute(new ConnectivityTask(this,0));
        return true;
    }

    @Override
    public void unregister() {
        executor.execute(new ConnectivityTask(this,1));
    }
}
