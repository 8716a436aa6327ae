/*
 * Handles the outcomes of the detector's HMS tasks, choosing what to do from the type it was built
 * with. A present last location goes straight to the listener. A missing last location or a failed
 * lookup falls back to detectLocation. A passed settings check starts location updates, and a
 * failed one with status 6 opens the system resolution flow.
 */
package location

import android.content.IntentSender
import android.location.Location
import android.os.Looper
import com.google.gson.internal.c
import com.huawei.hms.common.ApiException
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.LocationSettingsResponse
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener

class LocationTaskListener(
    val helper: HmsLocationDetector,
    val type: Int
) : OnSuccessListener, OnFailureListener {
    override fun onSuccess(value: Any?) {

        // Type 0 is the last-location task; type 2 is the only other type registered for success.
        when (type) {

            0 -> {
                val location = value as Location?
                if (location == null) {
                    helper.detectLocation()

                } else {
                    helper.listener?.locationDetectedSuccess(
                        location.latitude,
                        location.longitude
                    )
                }
            }


            else -> {
                // This cast only asserts the type and throws ClassCastException for any other
                // value.
                value as LocationSettingsResponse

                val request = helper.locationRequest
                val callback = helper.locationCallback
                // The main looper delivers the callback's results on the UI thread.
                val looper = Looper.getMainLooper()

                val task = helper.fusedClient.requestLocationUpdates(request, callback, looper)
                task.addOnSuccessListener(c<Any?>(12))
            }

        }


    }


    override fun onFailure(e: Exception) {
        when (type) {

            1 -> {
                helper.detectLocation()
            }

            else -> {
                // Any exception that is not an ApiException makes this cast throw.
                val statusCode = (e as ApiException).statusCode
                // status 6: the user can resolve the settings problem
                when (statusCode) {
                    6 -> try {
                        val resolvableApiException = e as ResolvableApiException
                        // The activity's onActivityResult receives 0 as the request code for this
                        // resolution.
                        val REQUEST_CHECK_SETTINGS = 0
                        resolvableApiException.startResolutionForResult(
                            helper.activity,
                            REQUEST_CHECK_SETTINGS
                        )
                    } catch (sae: IntentSender.SendIntentException) {
                    }
                }
            }
        }
    }

}
