// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): whether the device has a network connection.
package app.view.lookup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean isNetworkEnabled(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
