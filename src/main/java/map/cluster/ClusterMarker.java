package map.cluster;

import com.huawei.hms.maps.model.Marker;

/**
 * The marker drawn for a cluster on the Huawei map (the value of the marker handler's tag map).
 */
public final class ClusterMarker {

    public final Marker marker;

    public ClusterMarker(Marker marker) {
        this.marker = marker;
    }
}
