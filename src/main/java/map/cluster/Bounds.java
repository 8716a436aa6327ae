package map.cluster;

/**
 * A latitude/longitude rectangle for quad tree queries: north and south latitudes, west and east
 * longitudes, edges included. kind tells the two map flavours' call sites apart (1 Google,
 * 0 Huawei); the rectangle is the same for both.
 */
public class Bounds {

    public final double north;
    public final double west;
    public final double south;
    public final double east;
    public final int kind;

    public Bounds(double north, double west, double south, double east, int kind) {
        this.north = north;
        this.west = west;
        this.south = south;
        this.east = east;
        this.kind = kind;
    }

    /**
     * True when the point lies inside or on the edge.
     */
    public boolean contains(double latitude, double longitude) {
        return latitude <= north && latitude >= south && longitude >= west && longitude <= east;
    }

    /**
     * True when the two rectangles overlap or touch.
     */
    public boolean intersects(Bounds other) {
        return !(other.west > east || other.east < west || other.north < south || other.south > north);
    }
}
