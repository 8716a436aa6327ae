package quadtree;

import com.ralvodex.models.HMSMapClusterItem;
import com.ralvodex.models.MapClusterItem;

import java.util.ArrayList;
import java.util.List;

import map.cluster.Bounds;

/**
 * Point quad tree over latitude/longitude for marker clustering. A node keeps up to bucketSize
 * points; one more splits it into four quadrants, which take over its points. Queries return the
 * items whose positions lie in a rectangle. Below MAX_DEPTH levels a node no longer splits (its
 * points may all sit at one spot, such as several ads at one address) and keeps every point. kind
 * tells the two map flavours apart (1 Huawei items,
 * 2 Google items); the tree works the same for both.
 */
public final class QuadTree {

    private static final int MAX_DEPTH = 24;

    private final Bounds bounds;
    private final int bucketSize;
    private final int kind;
    private final int depth;
    private final List<Entry> entries = new ArrayList<>();
    private QuadTree northWest, northEast, southWest, southEast;

    public QuadTree(double north, double west, double south, double east, int bucketSize, int kind) {
        this(north, west, south, east, bucketSize, kind, 0);
    }

    private QuadTree(double north, double west, double south, double east, int bucketSize, int kind, int depth) {
        this.bounds = new Bounds(north, west, south, east, kind);
        this.bucketSize = bucketSize;
        this.kind = kind;
        this.depth = depth;
    }

    /**
     * Adds a Huawei map item at its position; an item outside the tree's rectangle is ignored.
     */
    public boolean insertHmsItem(HMSMapClusterItem item) {
        return insert(new Entry(item.getLatitude(), item.getLongitude(), item));
    }

    /**
     * Adds a Google map item at its position; an item outside the tree's rectangle is ignored.
     */
    public boolean insertItem(MapClusterItem item) {
        return insert(new Entry(item.getLatitude(), item.getLongitude(), item));
    }

    /**
     * Adds to out every item inside the rectangle (edges included).
     */
    public void query(Bounds range, List out) {
        collect(range, out);
    }

    /**
     * Same as query.
     */
    public void search(Bounds range, List out) {
        collect(range, out);
    }

    private boolean insert(Entry entry) {
        if (!bounds.contains(entry.latitude, entry.longitude)) return false;
        if (northWest == null) {
            if (entries.size() < bucketSize || depth >= MAX_DEPTH) {
                entries.add(entry);
                return true;
            }
            split();
        }
        return northWest.insert(entry) || northEast.insert(entry) || southWest.insert(entry) || southEast.insert(entry);
    }

    private void split() {
        double midLatitude = (bounds.north + bounds.south) / 2.0d;
        double midLongitude = (bounds.west + bounds.east) / 2.0d;
        northWest = new QuadTree(bounds.north, bounds.west, midLatitude, midLongitude, bucketSize, kind, depth + 1);
        northEast = new QuadTree(bounds.north, midLongitude, midLatitude, bounds.east, bucketSize, kind, depth + 1);
        southWest = new QuadTree(midLatitude, bounds.west, bounds.south, midLongitude, bucketSize, kind, depth + 1);
        southEast = new QuadTree(midLatitude, midLongitude, bounds.south, bounds.east, bucketSize, kind, depth + 1);
        for (Entry entry : entries) {
            if (!northWest.insert(entry) && !northEast.insert(entry) && !southWest.insert(entry)) {
                southEast.insert(entry);
            }
        }
        entries.clear();
    }

    @SuppressWarnings("unchecked")
    private void collect(Bounds range, List out) {
        if (!bounds.intersects(range)) return;
        for (Entry entry : entries) {
            if (range.contains(entry.latitude, entry.longitude)) {
                out.add(entry.item);
            }
        }
        if (northWest != null) {
            northWest.collect(range, out);
            northEast.collect(range, out);
            southWest.collect(range, out);
            southEast.collect(range, out);
        }
    }

    private static final class Entry {
        final double latitude;
        final double longitude;
        final Object item;

        Entry(double latitude, double longitude, Object item) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.item = item;
        }
    }
}
