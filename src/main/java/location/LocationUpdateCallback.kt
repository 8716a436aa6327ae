/*
 * Forwards each received location's coordinates to the listener and unregisters the detector's
 * callback, so updates stop after the first result.
 */
package location

import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult

class LocationUpdateCallback(
    val helper: HmsLocationDetector,
    val listener: HmsLocationListener?,
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult?) {
        log("locationResult$locationResult")
        if (locationResult == null) {
            return
        }
        for (location in locationResult.locations) {
            log("locationResult$locationResult")
            // Removal is requested inside the loop, so every location in one batch is still
            // reported.
            helper.fusedClient.removeLocationUpdates(helper.locationCallback)
            listener?.locationDetectedSuccess(location.latitude, location.longitude)
        }
    }

}
