/*
 * Holds one grid cell's items together with their mean position and the cell's edges; equality and
 * hashing use only the position.
 */
package app.map.cluster;

import java.util.List;

public final class MapCluster {
    public final double bottom;
    public final double latitude;
    public final double left;
    public final List items;
    public final double longitude;
    public final double right;
    public final double top;

    /**
     * Because callers pass the edges in top, left, bottom, right order, bottom holds the cell's
     * west longitude and left holds its south latitude, and findCluster reads them that way.
     */
    public MapCluster(double latitude, double longitude, List items, double top, double bottom, double left, double right) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.items = items;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MapCluster.class != obj.getClass()) {
            return false;
        }
        MapCluster other = (MapCluster) obj;
        // Items and edges are ignored, so two clusters at the same point are equal; Double.compare
        // treats NaN as equal to itself and 0.0 as different from -0.0.
        if (Double.compare(other.latitude, this.latitude) == 0 && Double.compare(other.longitude, this.longitude) == 0) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        // Matches equals by hashing the same two values the way Double.hashCode does, then
        // combining them as 31 * latitude hash + longitude hash.
        return ((((int) (latitudeBits >>> 32)) ^ ((int) latitudeBits)) * 31) + (((int) (longitudeBits >>> 32)) ^ ((int) longitudeBits));
    }
}
