package backpress

import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseSuccessActivity
import com.ralvodex.mzadyemen.activities.UiActionRunnable

/**
 * Back on the "ad saved" screen (kind 2) does what its close button does: the screen closes and
 * UiActionRunnable step 2 follows 500 ms later.
 */
class BackPressCallback(@JvmField val activity: AddEditAdvertiseSuccessActivity, @JvmField val kind: Int) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.finish()
        Handler(Looper.getMainLooper()).postDelayed(UiActionRunnable(activity, 2), 500L)
    }
}
