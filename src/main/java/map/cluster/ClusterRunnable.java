/*
 * Computes clusters for a rectangular block of grid cells and appends them to a shared list. For
 * each column and row in the inclusive ranges it derives the cell's edges, asks the manager's
 * current quad tree for the items inside that cell and groups them. It reads the manager's
 * scanRequest on every cell, so the tree has to be built before run is called.
 */
package map.cluster;

import app.tsms.auth.ScanRequest;

import com.ralvodex.models.HMSMapClusterItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import quadtree.QuadTree;

/**
 * Turns each grid cell in the given range into one cluster, or into one entry per item when
 * the cell holds fewer items than the manager's minimum cluster size.
 */
public final class ClusterRunnable implements Runnable {

	public final long startRow;
	public final long endRow;
	public final double latStep;
	public final double lngStep;
	public final long startColumn;
	public final long endColumn;
	public final ArrayList clusters;
	public final HuaweiClusterManager manager;


	public ClusterRunnable(HuaweiClusterManager clusterManager, long startColumn, long endColumn, long startRow, long endRow, double latStep, double lngStep, ArrayList clusters) {
		this.manager = clusterManager;
		this.startColumn = startColumn;
		this.endColumn = endColumn;
		this.startRow = startRow;
		this.endRow = endRow;
		this.latStep = latStep;
		this.lngStep = lngStep;
		this.clusters = clusters;
	}

	@Override
	public final void run() {
		for (long column = this.startColumn; column <= this.endColumn; column++) {
			for (long row = this.startRow; row <= this.endRow; row++) {
				// Rows count down from latitude 90 and columns count east from -180. With latStep
				// 11.25 and lngStep 22.5, row 2 and column 3 span north 67.5, south 56.25, west
				// -112.5 and east -90.
				double north = 90.0d - (row * this.latStep);
				double west = (column * this.lngStep) - 180.0d;
				double south = north - this.latStep;
				double east = west + this.lngStep;

				HuaweiClusterManager myManager = this.manager;
				ScanRequest scanRequest = myManager.scanRequest;
				// Throws NullPointerException if the manager holds no scanRequest.
				Objects.requireNonNull(scanRequest);

				ArrayList<HMSMapClusterItem> items = new ArrayList<>();
				((QuadTree) scanRequest.delegate).query(new GridCell(north, west, south, east, 0), items);
				// Empty cells add nothing to the list.
				if (!items.isEmpty()) {
					if (items.size() >= myManager.minClusterSize) {
						// The cluster centre is the plain mean of the item coordinates; items at
						// latitudes 10 and 20 give 15.
						double nLat = 0.0d;
						double nLon = 0.0d;
						for (HMSMapClusterItem clusterItem : items) {
							nLat += clusterItem.getLatitude();
							nLon += clusterItem.getLongitude();
						}
						this.clusters.add(new Cluster(nLat / (double) items.size(), nLon / (double) items.size(), items, north, west, south, east));
					} else {
						// Below minClusterSize each item becomes its own cluster at its own
						// position, but it still records the cell bounds.
						for (HMSMapClusterItem singleItem : items) {
							this.clusters.add(new Cluster(singleItem.getLatitude(), singleItem.getLongitude(), Collections.singletonList(singleItem), north, west, south, east));
						}
					}
				}
			}
		}
	}
}
