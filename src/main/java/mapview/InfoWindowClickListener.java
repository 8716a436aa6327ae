package mapview;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.Marker;
import com.ralvodex.models.HMSMapClusterItem;
import com.ralvodex.mzadyemen.hms.HMSMapViewActivity;
import com.ralvodex.utils.AppUtility;

import java.util.List;

import map.cluster.Cluster;

/**
 * Opens an ad's details when the info window of its marker on the Huawei map is tapped. Only a
 * marker of a single ad has an info window; its ad id comes from the marker's cluster tag.
 */
public final class InfoWindowClickListener implements HuaweiMap.OnInfoWindowClickListener {

    public final HMSMapViewActivity activity;

    public InfoWindowClickListener(HMSMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (!(marker.getTag() instanceof Cluster)) return;
        List items = ((Cluster) marker.getTag()).items;
        if (items.isEmpty()) return;
        HMSMapClusterItem item = (HMSMapClusterItem) items.get(0);
        int productId;
        try {
            productId = Integer.parseInt(item.getLocationItem().id);
        } catch (NumberFormatException e) {
            return;
        }
        AppUtility.openProductDetails(activity.getApplicationContext(), activity, null, productId, -1, 111, false);
    }
}
