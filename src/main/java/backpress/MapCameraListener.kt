package backpress

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.filter.SubCategoryLoader
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.SupportMapFragment
import com.ralvodex.models.Property
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.hms.HMSMapViewActivity
import location.HmsLocationDetector

/**
 * Callbacks of the Huawei map screen, chosen by kind: 0 the location permission answer, 1 the
 * filter screen's result, 2 the return from the location settings, 3 the camera coming to rest.
 */
class MapCameraListener(@JvmField val activity: HMSMapViewActivity, @JvmField val kind: Int) :
    ActivityResultCallback<Any?>, HuaweiMap.OnCameraIdleListener {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // Refusing both permissions closes the screen; either one granted requests the map.
                if (!(result as Map<*, *>).containsValue(true)) {
                    Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
                    activity.finish()
                } else {
                    (activity.supportFragmentManager.findFragmentById(R.id.huawei_map) as SupportMapFragment?)
                        ?.getMapAsync(activity)
                }
            }
            1 -> {
                val activityResult = result as ActivityResult
                val data = activityResult.data
                // A cancelled filter screen keeps the current filter.
                if (activityResult.resultCode != Activity.RESULT_OK || data == null) return
                activity.filterJson = data.getStringExtra("filte_json")
                activity.hasFilter = data.getStringExtra("checkHasFilter")
                if (data.hasExtra("propertyList")) {
                    activity.propertyList = data.getParcelableArrayListExtra<Property>("propertyList")
                }
                // The first property for "subCategoryId" picks the sub-category.
                for (property in activity.propertyList) {
                    if ((property as Property).filterId.equals("subCategoryId", ignoreCase = true)) {
                        activity.subCategoryId = property.selectedIdValue
                        break
                    }
                }
                SubCategoryLoader.loadSubCategories(activity, activity.categoryId, MapInfoWindowAdapter(activity))
                // Until the map is ready the filter is only stored.
                if (activity.map != null) activity.loadMapAds()
            }
            2 -> {
                val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(activity, R.string.location_turnon, Toast.LENGTH_SHORT).show()
                } else if (activity.map != null) {
                    // The detector reports back through locationDetectedSuccess.
                    HmsLocationDetector(activity, activity).checkLastLocation()
                }
            }
        }
    }

    /** Kind 3: the clusters follow the visible region, and the ads of that region are loaded. */
    override fun onCameraIdle() {
        activity.clusterManager?.startClustering()
        if (activity.map != null) activity.loadMapAds()
    }
}
