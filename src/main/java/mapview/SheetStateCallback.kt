package mapview

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralvodex.mzadyemen.hms.HMSMapViewActivity
import com.ralvodex.utils.LockableBottomSheetBehavior

/**
 * The ad sheet of the Huawei map screen: once it is fully expanded a lockable sheet is locked
 * there; the close button collapses it again.
 */
class SheetStateCallback(@JvmField val activity: HMSMapViewActivity) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            val behavior = activity.sheetBehavior
            if (behavior is LockableBottomSheetBehavior<*>) behavior.locked = true
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
