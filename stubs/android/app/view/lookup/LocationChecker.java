// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): whether location is switched on.
package app.view.lookup;

import android.content.Context;
import android.location.LocationManager;

public final class LocationChecker {
    private LocationChecker() {
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
