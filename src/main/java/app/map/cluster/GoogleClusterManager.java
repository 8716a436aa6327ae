/*
 * Groups map items into clusters on a fixed latitude-longitude grid each time the camera stops
 * moving. Items live in a QuadTree held as the data of grid. onCameraIdle calls updateClusters,
 * which cancels any running ClusterMarkerTask and starts a new one on a single-thread executor
 * with the visible bounds and zoom, passing this manager along. collectClusters searches the tree
 * cell by cell and adds one MapCluster for each non-empty cell. The MarkerClickHandler built here
 * registers itself for marker clicks on the same map.
 */
package app.map.cluster;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.ralvodex.models.MapClusterItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.ItemClickCallback;
import map.cluster.Bounds;
import map.cluster.ClusterMarkerTask;
import quadtree.QuadTree;

public final class GoogleClusterManager implements GoogleMap.OnCameraIdleListener {
    public AsyncTask lastTask;
    public final GoogleMap map;
    public GoogleMap mapRef;
    public final int minClusterSize = 1;
    /**
     * Task last started by updateClusters, kept so that the next update can cancel it.
     */
    public AsyncTask runningTask;
    public final ItemClickCallback grid;
    public final MarkerClickHandler markerHandler;
    /**
     * A single thread, so cluster tasks run one at a time in the order they start.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public GoogleClusterManager(Context context, GoogleMap googleMap, boolean highlighted) {
        // Null checks: getClass throws on a null context or map.
        context.getClass();
        googleMap.getClass();
        this.map = googleMap;
        this.markerHandler = new MarkerClickHandler(context, googleMap, highlighted);
        ItemClickCallback itemClickCallback = new ItemClickCallback(13, false);
        // The tree is built over the full latitude range of ±90 and the full longitude range of
        // ±180.
        itemClickCallback.data = new QuadTree(90.0d, -180.0d, -90.0d, 180.0d, 4, 2);
        this.grid = itemClickCallback;
    }

    public final void updateClusters() {
        AsyncTask asyncTask = this.runningTask;
        if (asyncTask != null) {
            // Cancels the previous task, interrupting it if it is running, before a task for the
            // new view starts.
            asyncTask.cancel(true);
        }
        AsyncTask clusterMarkerTask = new ClusterMarkerTask(this, this.map.getProjection().getVisibleRegion().latLngBounds, this.map.getCameraPosition().zoom, 1);
        Void[] voidArr = new Void[0];
        this.runningTask = clusterMarkerTask.executeOnExecutor(this.executor, voidArr);
    }

    // walks the grid cells that cover the given bounds and turns the items of each cell into clusters
    public final void collectClusters(ArrayList clusters, double north, double south, double west, double east, double cellHeight, double cellWidth) {
        // Rows count down from latitude 90 and columns count right from longitude -180; the last
        // row and column get +1 so that partly covered edge cells are included. Example with
        // 10-degree cells, north 45, south 25, west -5 and east 15: rows run 4 to 7 and columns 17
        // to 20, and the cell at row 4, column 17 spans latitudes 50 to 40 and longitudes -10 to
        // 0.
        long firstRow = (long) ((90.0d - north) / cellHeight);
        long lastColumn = (long) ((east + 180.0d) / cellWidth) + 1;
        long lastRow = (long) ((90.0d - south) / cellHeight) + 1;
        for (long column = (long) ((west + 180.0d) / cellWidth); column <= lastColumn; column++) {
            for (long row = firstRow; row <= lastRow; row++) {
                double cellTop = 90.0d - (row * cellHeight);
                double cellLeft = (column * cellWidth) - 180.0d;
                double cellBottom = cellTop - cellHeight;
                double cellRight = cellLeft + cellWidth;
                ItemClickCallback itemClickCallback = this.grid;
                itemClickCallback.getClass();
                // A fresh list for each cell, filled by the tree search with the items inside that
                // cell.
                ArrayList cellItems = new ArrayList();
                ((QuadTree) itemClickCallback.data).search(new Bounds(cellTop, cellLeft, cellBottom, cellRight, 1), cellItems);
                if (!cellItems.isEmpty()) {
                    if (cellItems.size() < this.minClusterSize) {
                        for (MapClusterItem mapClusterItem : (ArrayList<MapClusterItem>) cellItems) {
                            clusters.add(new MapCluster(mapClusterItem.getLatitude(), mapClusterItem.getLongitude(), Collections.singletonList(mapClusterItem), cellTop, cellLeft, cellBottom, cellRight));
                        }
                    } else {
                        // The cluster sits at the mean of its items; for example, items at (10,
                        // 20) and (12, 24) give (11, 22).
                        double latitudeSum = 0.0d;
                        double longitudeSum = 0.0d;
                        for (MapClusterItem mapClusterItem : (ArrayList<MapClusterItem>) cellItems) {
                            latitudeSum = mapClusterItem.getLatitude() + latitudeSum;
                            longitudeSum = mapClusterItem.getLongitude() + longitudeSum;
                        }
                        int size = cellItems.size();
                        // Cell edges are passed in top, left, bottom, right order, which the
                        // MapCluster constructor stores as top, bottom, left, right.
                        clusters.add(new MapCluster(latitudeSum / size, longitudeSum / cellItems.size(), cellItems, cellTop, cellLeft, cellBottom, cellRight));
                    }
                }
            }
        }
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
    public final void onCameraIdle() {
        updateClusters();
        Log.d("locationMap3", ">Idle");
    }
}
