// Stand-in for Huawei Map Kit (not served by the registry): a marker icon, from a drawable
// resource or a bitmap. The stand-in map draws nothing, so it only holds the source.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
