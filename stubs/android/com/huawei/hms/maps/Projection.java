// Stand-in for Huawei Map Kit (not served by the registry): the region the map view shows, worked
// out from the camera (target and zoom, Web Mercator with 256 dp tiles) and the map view's size.
// A view that is not laid out yet shows just the camera target.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final double widthDp;
    private final double heightDp;

    Projection(CameraPosition camera, double widthDp, double heightDp) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public VisibleRegion getVisibleRegion() {
        double worldDp = 256.0d * Math.pow(2.0d, camera.zoom);
        double x = (camera.target.longitude + 180.0d) / 360.0d;
        double sin = Math.max(-0.9999d, Math.min(0.9999d, Math.sin(Math.toRadians(camera.target.latitude))));
        double y = 0.5d - Math.log((1.0d + sin) / (1.0d - sin)) / (4.0d * Math.PI);
        double dx = widthDp / 2.0d / worldDp;
        double dy = heightDp / 2.0d / worldDp;
        double west;
        double east;
        if (dx >= 0.5d) {
            west = -180.0d;
            east = 180.0d;
        } else {
            // Past the antimeridian the edge comes round from the other side, so west > east.
            double w = x - dx < 0.0d ? x - dx + 1.0d : x - dx;
            double e = x + dx > 1.0d ? x + dx - 1.0d : x + dx;
            west = w * 360.0d - 180.0d;
            east = e * 360.0d - 180.0d;
        }
        double north = latitudeOf(Math.max(0.0d, y - dy));
        double south = latitudeOf(Math.min(1.0d, y + dy));
        return new VisibleRegion(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    private static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0d - 2.0d * y))));
    }
}
