// Stand-in for Huawei Map Kit (not served by the registry): told when a map is ready for use.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
