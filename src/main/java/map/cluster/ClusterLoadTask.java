/*
 * Rebuilds a cluster manager's quad tree off the main thread and then triggers a clustering pass
 * on the main thread. doInBackground replaces the tree with a new whole-world QuadTree and inserts
 * every item; onPostExecute starts clustering and clears the manager's task reference. The items
 * list must hold the item type of the selected manager, or the loop casts throw
 * ClassCastException.
 */
package map.cluster;

import android.os.AsyncTask;

import app.map.cluster.GoogleClusterManager;
import app.tsms.auth.ScanRequest;

import com.google.android.gms.maps.GoogleMap;
import com.ralvodex.models.HMSMapClusterItem;
import com.ralvodex.models.MapClusterItem;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import quadtree.QuadTree;

/**
 * Fills a new quad tree with the given items in the background and then restarts clustering.
 * Mode 0 works on the Huawei manager, any other mode on the Google manager.
 */
public final class ClusterLoadTask extends AsyncTask<Void, Void, Void> {

	public final ArrayList items;

	/**
	 * Typed as Object and cast per mode, so a mode that does not match the manager's real type
	 * throws ClassCastException.
	 */
	public final Object manager;
	public final int mode;

	public ClusterLoadTask(Object manager, ArrayList arrayList, int idx) {
		mode = idx;
		this.manager = manager;
		this.items = arrayList;
	}

	public final Void doInBackground(Void[] voidArr) {
		switch (this.mode) {
			case 0:
				final HuaweiClusterManager huaweiClusterManager = (HuaweiClusterManager) this.manager;
				ReentrantReadWriteLock myLock = huaweiClusterManager.lock;
				ScanRequest myScanRequest = huaweiClusterManager.scanRequest;
				// The write lock stays held while the new tree is assigned and filled, so other
				// holders of this lock never see a partly built tree.
				myLock.writeLock().lock();
				try {
					Objects.requireNonNull(myScanRequest);
					ScanRequest scanRequest = myScanRequest;
					// Bounds cover the whole world, from latitude 90 down to -90 and longitude
					// -180 to 180.
					scanRequest.delegate = new QuadTree(90.0d, -180.0d, -90.0d, 180.0d, 4, 1);
					for (HMSMapClusterItem clusterItem : (ArrayList<HMSMapClusterItem>) this.items) {
						((QuadTree) scanRequest.delegate).insertHmsItem(clusterItem);
					}
					return null;
				} finally {
					// Released in finally so an exception during an insert cannot leave the lock
					// held.
					myLock.writeLock().unlock();
				}
			default:
				final GoogleClusterManager googleClusterManager = (GoogleClusterManager) this.manager;
				common.ItemClickCallback grid = googleClusterManager.grid;
				Objects.requireNonNull(grid);
				// The Google tree is replaced and filled without taking any lock.
				grid.data = new QuadTree(90.0d, -180.0d, -90.0d, 180.0d, 4, 2);
				for (MapClusterItem clusterItem : (ArrayList<MapClusterItem>) this.items) {
					((QuadTree) googleClusterManager.grid.data).insertItem(clusterItem);
				}

				return null;
		}
	}

	public final void onPostExecute(Void voidObject) {
		switch (this.mode) {
			case 0:
				final HuaweiClusterManager huaweiClusterManager = (HuaweiClusterManager) this.manager;
				// Runs on the main thread once the tree is filled, then drops the task reference.
				huaweiClusterManager.startClustering();
				huaweiClusterManager.runningTask = null;
				break;
			default:
				GoogleClusterManager manager = (GoogleClusterManager) this.manager;
				manager.updateClusters();
				manager.lastTask = null;
				// After clustering is updated and lastTask is cleared, the map's drawn content is
				// cleared whenever a map reference is held.
				GoogleMap googleMap = manager.mapRef;
				if (googleMap != null) {
					googleMap.clear();
					break;
				}
				break;
		}
	}


}
