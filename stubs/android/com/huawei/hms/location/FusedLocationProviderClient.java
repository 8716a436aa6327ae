// Stand-in for Huawei Location Kit (not served by the registry): answers from a setting instead
// of a device fix. deviceLocation is null until something sets it; the last location is that
// value, and a location-updates request delivers it once to the callback when it is set.
package com.huawei.hms.location;

import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.util.Collections;

public class FusedLocationProviderClient {
    /** The location this stand-in reports; null (no fix) unless set. */
    public static volatile Location deviceLocation;

    public Task<Location> getLastLocation() {
        return Tasks.fromResult(deviceLocation);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Location location = deviceLocation;
        if (location != null && callback != null) {
            callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        }
        return Tasks.fromResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Tasks.fromResult(null);
    }
}
