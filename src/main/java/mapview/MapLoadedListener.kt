package mapview

import com.huawei.hms.maps.HuaweiMap

/** Told when the Huawei map has finished loading; the screen needs nothing at that point. */
class MapLoadedListener : HuaweiMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
    }
}
