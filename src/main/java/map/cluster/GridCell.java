package map.cluster;

/**
 * A grid cell's rectangle, as the Huawei clustering queries its quad tree with it.
 */
public class GridCell extends Bounds {

    public GridCell(double north, double west, double south, double east, int kind) {
        super(north, west, south, east, kind);
    }
}
