package mapview

import android.app.Dialog
import android.view.View
import com.ralvodex.mzadyemen.hms.HMSMapViewActivity

/**
 * A choice in the map-type dialog of the Huawei map screen: kind 1 (the first row) shows the
 * normal map, kind 0 (the second row) the satellite map. The dialog closes and the screen's
 * selected-row flag flips, as on the Google map screen.
 */
class OptionClickListener(
    @JvmField val activity: HMSMapViewActivity,
    @JvmField val dialog: Dialog,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        activity.isFirstOptionSelected = !activity.isFirstOptionSelected
        // Until the map is ready only the flag changes.
        activity.map?.setMapType(if (kind == 1) MAP_TYPE_NORMAL else MAP_TYPE_SATELLITE)
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
    }
}
