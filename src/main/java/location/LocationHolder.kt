/*
 * Holds one process-wide, nullable OtpCountdownTimer reference, which Java code sees as a static
 * field.
 */
package location

import androidx.lifecycle.LifecycleObserver
import com.ralvodex.mzadyemen.activities.OtpCountdownTimer

abstract class LocationHolder : LifecycleObserver {
    companion object {
        @JvmField
        var locationHelper: OtpCountdownTimer? = null
    }

}
