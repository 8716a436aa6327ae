package map.cluster;

import android.content.Context;
import android.os.AsyncTask;

import com.huawei.hms.maps.HuaweiMap;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.tsms.auth.ScanRequest;
import quadtree.QuadTree;

/**
 * Marker clustering for the Huawei map (the counterpart of GoogleClusterManager). The ads sit in a
 * quad tree over the whole globe (scanRequest.delegate), filled by ClusterLoadTask under the write
 * lock. Clustering splits the visible region into a grid whose cells halve with every zoom level;
 * each cell's ads become one cluster at their mean position (ClusterRunnable), and
 * ClusterMarkerTask then updates the markers through markerHandler. Tasks run one at a time on
 * executor.
 */
public final class HuaweiClusterManager {

    public HuaweiMap map;
    public final HuaweiMarkerClickHandler markerHandler;
    /**
     * The marker handler again, under the name the map screen reads.
     */
    public final HuaweiMarkerClickHandler renderer;
    public final ScanRequest scanRequest;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Fewest ads that form a cluster; a cell with fewer shows each ad on its own.
     */
    public final int minClusterSize = 1;
    /**
     * The running ClusterLoadTask, if any.
     */
    public AsyncTask runningTask;
    /**
     * The running ClusterMarkerTask, if any.
     */
    public AsyncTask lastTask;

    public HuaweiClusterManager(Context context, HuaweiMap map, boolean highlighted) {
        this.map = map;
        this.markerHandler = new HuaweiMarkerClickHandler(context, map, highlighted);
        this.renderer = markerHandler;
        this.scanRequest = new ScanRequest(new QuadTree(90.0d, -180.0d, -90.0d, 180.0d, 4, 1), 1);
    }

    /**
     * Reclusters the visible region: an older run still going is cancelled, and the region and zoom
     * are read here because the map must be accessed on the main thread.
     */
    public void startClustering() {
        AsyncTask previous = lastTask;
        if (previous != null) {
            previous.cancel(true);
        }
        lastTask = new ClusterMarkerTask(this, map.getProjection().getVisibleRegion().latLngBounds,
                map.getCameraPosition().zoom, 0).executeOnExecutor(executor);
    }

    /**
     * Adds to clusters the clusters of the grid cells covering the region north..south,
     * west..east, with cells cellHeight degrees high and cellWidth degrees wide. Rows count down
     * from latitude 90 and columns east from longitude -180; the last row and column are included
     * so cells lying partly in the region count.
     */
    public void computeClusters(ArrayList clusters, double north, double south, double west, double east,
                                double cellHeight, double cellWidth) {
        long firstRow = (long) ((90.0d - north) / cellHeight);
        long lastRow = (long) ((90.0d - south) / cellHeight) + 1;
        long firstColumn = (long) ((west + 180.0d) / cellWidth);
        long lastColumn = (long) ((east + 180.0d) / cellWidth) + 1;
        lock.readLock().lock();
        try {
            new ClusterRunnable(this, firstColumn, lastColumn, firstRow, lastRow, cellHeight, cellWidth, clusters).run();
        } finally {
            lock.readLock().unlock();
        }
    }
}
