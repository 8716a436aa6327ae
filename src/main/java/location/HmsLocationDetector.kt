/*
 * Runs a one-shot location lookup through HMS Location Kit. checkLastLocation asks for the cached
 * last location, and detectLocation checks device settings for a high-accuracy request. Results
 * come back through LocationTaskListener instances, which tell cases apart by an integer type: 0
 * and 1 for last-location success and failure, and 2 and 3 for settings success and failure.
 * Location updates arrive through LocationUpdateCallback. Both listener classes read this object's
 * clients, request and callback.
 */
package location

import android.app.Activity
import android.util.Log
import android.view.View
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import com.huawei.hms.location.SettingsClient
import app.config.DebugConfig

// Debug log for the location flow, silent when logs are disabled
internal fun log(value: String) {
    if (!DebugConfig.logsDisabled) {
        Log.d("HMS-LOCATION", value)
    }
}

class HmsLocationDetector(
     val activity: Activity,
     val listener: HmsLocationListener?,
) : View.OnClickListener {

    val settingsClient: SettingsClient
     val fusedClient: FusedLocationProviderClient
    /**
     * This stays null until detectLocation builds it. The settings-success listener passes it on
     * when it starts updates.
     */
    var locationRequest: LocationRequest? = null
     val locationCallback: LocationUpdateCallback

    init {
        log("init")
        settingsClient = LocationServices.getSettingsClient(activity)
        fusedClient = LocationServices.getFusedLocationProviderClient(activity)
        locationCallback = LocationUpdateCallback(this, listener)
    }

    override fun onClick(v: View) {

    }
    fun checkLastLocation() {
        log("checkLastLocation")
        val task = fusedClient.lastLocation
        task.addOnSuccessListener(LocationTaskListener(this, 0))
        task.addOnFailureListener(LocationTaskListener(this, 1))
    }

    fun detectLocation() {
        log("detectLocation")

        val builder = LocationSettingsRequest.Builder()
        locationRequest = LocationRequest().apply {
            // The interval is in milliseconds, so updates are requested every second.
            setInterval(1000)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }

        builder.addLocationRequest(locationRequest!!)
        val task = settingsClient.checkLocationSettings(builder.build())
        task.addOnSuccessListener(LocationTaskListener(this, 2))
        task.addOnFailureListener(LocationTaskListener(this, 3))
    }

}
