/*
 * Runs one clustering pass for a map viewport. doInBackground sizes a grid from the zoom and asks
 * the manager for the clusters inside the visible bounds, and onPostExecute compares them with the
 * markers already shown. It moves or removes outgoing markers and adds new ones, with animation
 * and icons cached by count. The marker handler owns the shared tagMap and clusterItems, which are
 * changed only in onPostExecute on the main thread, and the manager's task field is cleared at the
 * end.
 */
package map.cluster;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.map.cluster.MapCluster;
import app.map.cluster.GoogleClusterManager;
import app.map.cluster.MarkerIconFactory;
import app.map.cluster.MarkerClickHandler;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.ralvodex.R;
import com.ralvodex.models.HMSMapClusterItem;
import com.ralvodex.models.MapClusterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Computes the clusters of the visible bounds in the background and then updates the map's
 * markers. Mode 0 works on the Huawei map, any other mode on the Google map.
 */
public final class ClusterMarkerTask extends AsyncTask<Void, Void, List> {

	public final float zoom;
	/**
	 * Cast to the Huawei or Google LatLngBounds type according to mode, so its real type must
	 * match the mode.
	 */
	public final Parcelable bounds;
	public final Object manager;
	/**
	 * Chooses the branch in both methods and decides the casts of manager, bounds and list
	 * elements.
	 */
	public final int mode;

	public ClusterMarkerTask(Object manager, Parcelable bounds, float zoom, int idx) {
		this.mode = idx;
		this.manager = manager;
		this.bounds = bounds;
		this.zoom = zoom;
	}

	/**
	 * Runs off the main thread. It returns Cluster objects in mode 0 and MapCluster objects
	 * otherwise.
	 */
	public final List doInBackground(Void[] voidArr) {

		final ArrayList arrayList;

		switch (this.mode) {
			case 0: {
				HuaweiClusterManager huaweiClusterManager = (HuaweiClusterManager) this.manager;
				Objects.requireNonNull(huaweiClusterManager);

				arrayList = new ArrayList<Cluster>();
				double zoom = this.zoom;

				// The grid doubles with each zoom level: tileCount = (long)(2^zoom * 2). Zoom 3
				// gives 16 tiles; zoom 3.5 gives 2^3.5 * 2 ≈ 22.6, truncated to 22.
				double pow = Math.pow(2.0d, zoom);
				LatLngBounds latLngBounds = (LatLngBounds) bounds;
				long min = (long) ((pow * 2.0d));
				LatLng northeast = latLngBounds.northeast;
				double maxLat = northeast.latitude;
				double minLat = latLngBounds.southwest.latitude;
				double minLon = latLngBounds.southwest.longitude;
				double maxLon = northeast.longitude;
				double tileCount = min;
				// With 16 tiles, latD = 360 / 16 = 22.5 and lngD = 180 / 16 = 11.25; both are
				// passed after the longitude range in lngD, latD order.
				double latD = 360.0d / tileCount;
				double lngD = 180.0d / tileCount;
				// Bounds crossing the antimeridian are split into two parts.
				if (minLon > maxLon) {
					// Example: a southwest longitude of 170 and a northeast longitude of -170 give
					// ranges 170..180 and -180..-170, both appended to the same list.
					huaweiClusterManager.computeClusters(arrayList, maxLat, minLat, minLon, 180.0d, lngD, latD);
					huaweiClusterManager.computeClusters(arrayList, maxLat, minLat, -180.0d, maxLon, lngD, latD);
				} else {
					huaweiClusterManager.computeClusters(arrayList, maxLat, minLat, minLon, maxLon, lngD, latD);
				}

				// If the list comes back empty, onPostExecute treats every shown cluster as
				// removed.
				return arrayList;
			}
			default: {
				GoogleClusterManager googleClusterManager = (GoogleClusterManager) this.manager;
				Objects.requireNonNull(googleClusterManager);

				arrayList = new ArrayList<MapCluster>();
				double zoom = this.zoom;

				// Same grid sizing as the Huawei branch, using the Google bounds type.
				double pow = Math.pow(2.0d, zoom);
				com.google.android.gms.maps.model.LatLngBounds latLngBounds = (com.google.android.gms.maps.model.LatLngBounds) bounds;
				long min = (long) ((pow * 2.0d));
				com.google.android.gms.maps.model.LatLng northeast = latLngBounds.northeast;
				double maxLat = northeast.latitude;
				double minLat = latLngBounds.southwest.latitude;
				double minLon = latLngBounds.southwest.longitude;
				double maxLon = northeast.longitude;
				double tileCount = min;
				double latD = 360.0d / tileCount;
				double lngD = 180.0d / tileCount;
				// Same antimeridian split: two collectClusters calls append to one list.
				if (minLon > maxLon) {
					googleClusterManager.collectClusters(arrayList, maxLat, minLat, minLon, 180.0d, lngD, latD);
					googleClusterManager.collectClusters(arrayList, maxLat, minLat, -180.0d, maxLon, lngD, latD);
				} else {
					googleClusterManager.collectClusters(arrayList, maxLat, minLat, minLon, maxLon, lngD, latD);
				}

				return arrayList;
			}
		}

	}

	/**
	 * Runs on the main thread after doInBackground; the list holds Cluster objects in mode 0 and
	 * MapCluster objects otherwise.
	 */
	public final void onPostExecute(List list) {

		Object obj = this.manager;

		switch (this.mode) {
			case 0: {
				List<Cluster> clusters = list;
				final HuaweiClusterManager huaweiClusterManager = (HuaweiClusterManager) obj;
				HuaweiMarkerClickHandler markerHandler = huaweiClusterManager.markerHandler;
				// Fails fast with NullPointerException if the manager has no marker handler.
				Objects.requireNonNull(markerHandler);

				List<Cluster> newClusters = clusters;
				HashMap<Cluster, ClusterMarker> tagMap = markerHandler.tagMap;
				ArrayList clusterItems = markerHandler.clusterItems;
				ArrayList<Cluster> clusterAdded = new ArrayList<>();
				ArrayList<Cluster> clusterRemove = new ArrayList<>();
				// Because Cluster equality uses only the centre, a cluster whose centre is
				// unchanged keeps its existing marker and icon even if its items changed.
				for (Cluster cluster : newClusters) {
					if (!tagMap.containsKey(cluster)) {
						clusterAdded.add(cluster);
					}
				}

				// Removals are collected into a separate list first, because removing from tagMap
				// while iterating its key set would throw ConcurrentModificationException.
				for (Cluster shownCluster : tagMap.keySet()) {
					// List.contains scans the new clusters linearly with equals for every shown
					// cluster.
					if (!newClusters.contains(shownCluster)) {
						clusterRemove.add(shownCluster);
					}
				}

				// clusterItems is updated before the removal loop, so findCluster searches the
				// clusters that stay visible, the new ones included.
				clusterItems.addAll(clusterAdded);
				clusterItems.removeAll(clusterRemove);

				// Removed markers move into a remaining cluster nearby, or disappear.
				for (Cluster removedCluster : clusterRemove) {
					Marker marker = tagMap.get(removedCluster).marker;
					// Outgoing markers drop to z-index 0 so new markers, added at 1, draw above
					// them during the animation.
					marker.setZIndex(0.0f);
					Cluster targetCluster = HuaweiMarkerClickHandler.findCluster(clusterItems, removedCluster.centerLatitude, removedCluster.centerLongitude);
					if (targetCluster != null) {
						HuaweiMarkerClickHandler.animateMarker(marker, new LatLng(targetCluster.centerLatitude, targetCluster.centerLongitude), true);
					} else {
						marker.remove();
					}
					// The entry is dropped whether the marker animates or is removed;
					// clusterRemove itself stays intact for the source lookup in the next loop.
					tagMap.remove(removedCluster);
				}

				for (Cluster addedCluster : clusterAdded) {
					BitmapDescriptor createIcon;
					// Clusters with more than one item get a count badge, and a single item gets
					// the factory's per-item icon.
					if (addedCluster.items.size() > 1) {
						HuaweiMarkerIconFactory iconFactory = markerHandler.iconFactory;
						List itemList = addedCluster.items;
						Objects.requireNonNull(iconFactory);
						int size = itemList.size();
						int[] steps = HuaweiMarkerIconFactory.priceSteps;
						// Round the count down to the nearest step so icons can be cached per step.
						if (size > steps[0]) {
							int step = 0;
							while (true) {
								if (step >= 10) {
									size = steps[10];
									break;
								} else if (size < steps[step + 1]) {
									size = steps[step];
									break;
								} else {
									step++;
								}
							}
						}
						// Icons are cached by the rounded count, so every cluster in the same
						// bucket reuses one bitmap descriptor.
						SparseArray<BitmapDescriptor> sparseArray = iconFactory.iconCache;
						BitmapDescriptor bitmapDescriptor = sparseArray.get(size);
						if (bitmapDescriptor == null) {
							// The inflated root is later cast to TextView, so the layout's root
							// must be a TextView; it gets an oval background with the style's
							// stroke.
							View inflate = LayoutInflater.from(iconFactory.context).inflate(R.layout.meters, (ViewGroup) null);
							GradientDrawable gradientDrawable = new GradientDrawable();
							gradientDrawable.setShape(GradientDrawable.OVAL);
							// When highlighted, the background uses a fixed parsed colour and the
							// text is white; otherwise the background is white and the text takes
							// the style's colour.
							gradientDrawable.setColor(iconFactory.highlighted ? Color.parseColor("#222223") : Color.WHITE);
							ClusterIconStyle iconStyle = iconFactory.style;
							gradientDrawable.setStroke(iconStyle.strokeWidth, iconStyle.strokeColor);
							inflate.setBackground(gradientDrawable);
							((TextView) inflate).setTextColor(iconFactory.highlighted ? Color.WHITE : iconFactory.style.textColor);
							((TextView) inflate).setTextSize(TypedValue.COMPLEX_UNIT_PX, iconFactory.style.textSize);
							((TextView) inflate).setText(size < steps[0] ? String.valueOf(size) : String.valueOf(size) + "+");
							// Measure specs of 0 are UNSPECIFIED, so the view takes its content
							// size; layout then gives it the bounds that draw needs to render into
							// the bitmap.
							inflate.measure(0, 0);
							inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
							// The bitmap matches the measured size exactly, and ARGB_8888 keeps
							// the area outside the oval transparent.
							Bitmap createBitmap = Bitmap.createBitmap(inflate.getMeasuredWidth(), inflate.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
							inflate.draw(new Canvas(createBitmap));
							createIcon = BitmapDescriptorFactory.fromBitmap(createBitmap);
							// Stored under the rounded count, so later clusters in the same bucket
							// hit the cache.
							sparseArray.put(size, createIcon);
						} else {
							createIcon = bitmapDescriptor;
						}
					} else {
						HuaweiMarkerIconFactory iconFactory = markerHandler.iconFactory;
						Object firstItem =  addedCluster.items.get(0);
						Objects.requireNonNull(iconFactory);
						// A cluster with no items would throw IndexOutOfBoundsException at get(0);
						// ClusterRunnable never builds one.
						createIcon = iconFactory.createIcon((HMSMapClusterItem) firstItem, false);
					}
					Objects.requireNonNull(createIcon);

					List titleItems =  addedCluster.items;

					String snippet = null;
					// Title and snippet are set only for single-item clusters; multi-item markers
					// get null for both.
					String title = (titleItems.size() > 1) ? null :  ((HMSMapClusterItem) titleItems.get(0)).getTitle();
					List snippetItems =  addedCluster.items;
					if (snippetItems.size() <= 1) {
						snippet = ((HMSMapClusterItem) snippetItems.get(0)).getSnippet();
					}
					double latitude = addedCluster.centerLatitude;
					double longitude = addedCluster.centerLongitude;
					// When findCluster returns a removed cluster for the new centre, the new
					// marker starts at that removed cluster's centre and animates to its own;
					// otherwise it fades in at its own position.
					Cluster sourceCluster = HuaweiMarkerClickHandler.findCluster(clusterRemove, latitude, longitude);
					HuaweiMap map = markerHandler.map;
					Marker addMarker;
					if (sourceCluster != null) {
						addMarker = map.addMarker(new MarkerOptions().position(new LatLng(sourceCluster.centerLatitude, sourceCluster.centerLongitude)).icon(createIcon).title(title).snippet(snippet).zIndex(1.0f));
						HuaweiMarkerClickHandler.animateMarker(addMarker, new LatLng(latitude, longitude), false);
					} else {
						// Created fully transparent and animated to alpha 1.
						addMarker = map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).icon(createIcon).title(title).snippet(snippet).alpha(0.0f).zIndex(1.0f));
						ObjectAnimator.ofFloat(addMarker, "alpha", 1.0f).start();
					}
					// The tag lets code that holds only the marker get back to its cluster.
					addMarker.setTag(addedCluster);
					// The Huawei tagMap wraps each marker in a ClusterMarker, and the removal loop
					// reads the marker back out through .marker.
					tagMap.put(addedCluster, new ClusterMarker(addMarker));
				}
				// The Huawei branch clears the manager's lastTask when it finishes.
				huaweiClusterManager.lastTask = null;
				return;
			}
			default: {
				List<MapCluster> clusters = list;
				final GoogleClusterManager googleClusterManager = (GoogleClusterManager) obj;
				MarkerClickHandler markerHandler = googleClusterManager.markerHandler;
				// Fails fast with NullPointerException if the Google manager has no marker
				// handler.
				Objects.requireNonNull(markerHandler);

				List<MapCluster> newClusters = clusters;
				// The Google tagMap stores markers directly, with no wrapper.
				HashMap<MapCluster, com.google.android.gms.maps.model.Marker> tagMap = markerHandler.tagMap;
				ArrayList clusterItems = markerHandler.clusterItems;
				ArrayList<MapCluster> clusterAdded = new ArrayList<>();
				ArrayList<MapCluster> clusterRemove = new ArrayList<>();
				for (MapCluster cluster : newClusters) {
					if (!tagMap.containsKey(cluster)) {
						clusterAdded.add(cluster);
					}
				}

				// Gathered separately for the same reason as in the Huawei branch: tagMap is not
				// changed while its key set is iterated.
				for (MapCluster shownCluster : tagMap.keySet()) {
					if (!newClusters.contains(shownCluster)) {
						clusterRemove.add(shownCluster);
					}
				}

				// Updated before removals, so findCluster searches the clusters that remain.
				clusterItems.addAll(clusterAdded);
				clusterItems.removeAll(clusterRemove);

				for (MapCluster removedCluster : clusterRemove) {
					com.google.android.gms.maps.model.Marker marker = (com.google.android.gms.maps.model.Marker) tagMap.get(removedCluster);
					// Outgoing markers drop below new markers, which are added at z-index 1.
					marker.setZIndex(0.0f);
					MapCluster targetCluster = MarkerClickHandler.findCluster(clusterItems, removedCluster.latitude, removedCluster.longitude);
					if (targetCluster != null) {
						MarkerClickHandler.animateMarker(marker, new com.google.android.gms.maps.model.LatLng(targetCluster.latitude, targetCluster.longitude), true);
					} else {
						marker.remove();
					}
					// clusterRemove is kept so new markers can still find a removed cluster to
					// start from.
					tagMap.remove(removedCluster);
				}

				for (MapCluster addedCluster : clusterAdded) {
					com.google.android.gms.maps.model.BitmapDescriptor createIcon;
					if (addedCluster.items.size() > 1) {
						MarkerIconFactory iconFactory = markerHandler.iconFactory;
						List itemList = addedCluster.items;
						Objects.requireNonNull(iconFactory);
						int size = itemList.size();
						int[] steps = MarkerIconFactory.priceSteps;
						// Same bucketing as the Huawei branch but it stops at steps[8], so this
						// array needs at least nine entries.
						if (size > steps[0]) {
							int step = 0;
							while (true) {
								if (step >= 8) {
									size = steps[8];
									break;
								} else if (size < steps[step + 1]) {
									size = steps[step];
									break;
								} else {
									step++;
								}
							}
						}
						// The Google icon cache is keyed by the rounded count as well.
						SparseArray<com.google.android.gms.maps.model.BitmapDescriptor> sparseArray = iconFactory.iconCache;
						com.google.android.gms.maps.model.BitmapDescriptor bitmapDescriptor = sparseArray.get(size);
						if (bitmapDescriptor == null) {
							View inflate = LayoutInflater.from(iconFactory.context).inflate(R.layout.meters, (ViewGroup) null);
							GradientDrawable gradientDrawable = new GradientDrawable();
							gradientDrawable.setShape(GradientDrawable.OVAL);
							gradientDrawable.setColor(iconFactory.highlighted ? Color.parseColor("#222223") : Color.WHITE);
							ClusterIconStyle iconStyle = iconFactory.style;
							gradientDrawable.setStroke(iconStyle.strokeWidth, iconStyle.strokeColor);
							inflate.setBackground(gradientDrawable);
							((TextView) inflate).setTextColor(iconFactory.highlighted ? Color.WHITE : iconFactory.style.textColor);
							((TextView) inflate).setTextSize(TypedValue.COMPLEX_UNIT_PX, iconFactory.style.textSize);
							((TextView) inflate).setText(size < steps[0] ? String.valueOf(size) : String.valueOf(size) + "+");
							// UNSPECIFIED measurement followed by layout gives the view a size
							// before it is drawn to the bitmap.
							inflate.measure(0, 0);
							inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
							Bitmap createBitmap = Bitmap.createBitmap(inflate.getMeasuredWidth(), inflate.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
							inflate.draw(new Canvas(createBitmap));
							createIcon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(createBitmap);
							// Cached for later clusters whose count rounds to the same step.
							sparseArray.put(size, createIcon);
						} else {
							createIcon = bitmapDescriptor;
						}
					} else {
						MarkerIconFactory iconFactory = markerHandler.iconFactory;
						Object firstItem =  addedCluster.items.get(0);
						Objects.requireNonNull(iconFactory);
						// Single-item clusters use the per-item icon for the first item.
						createIcon = iconFactory.createIcon((MapClusterItem) firstItem, false);
					}
					Objects.requireNonNull(createIcon);

					List titleItems =  addedCluster.items;

					String snippet = null;
					// Only single-item clusters carry a title and snippet.
					String title = (titleItems.size() > 1) ? null :  ((MapClusterItem) titleItems.get(0)).getTitle();
					List snippetItems =  addedCluster.items;
					if (snippetItems.size() <= 1) {
						snippet = ((MapClusterItem) snippetItems.get(0)).getSnippet();
					}
					double latitude = addedCluster.latitude;
					double longitude = addedCluster.longitude;
					// A matching removed cluster gives the starting position for the move
					// animation.
					MapCluster sourceCluster = MarkerClickHandler.findCluster(clusterRemove, latitude, longitude);
					GoogleMap map = markerHandler.map;
					com.google.android.gms.maps.model.Marker addMarker;
					if (sourceCluster != null) {
						addMarker = map.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(sourceCluster.latitude, sourceCluster.longitude)).icon(createIcon).title(title).snippet(snippet).zIndex(1.0f));
						MarkerClickHandler.animateMarker(addMarker, new com.google.android.gms.maps.model.LatLng(latitude, longitude), false);
					} else {
						addMarker = map.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(latitude, longitude)).icon(createIcon).title(title).snippet(snippet).zIndex(1.0f));
						ObjectAnimator.ofFloat(addMarker, "alpha", 1.0f).start();
					}
					// The marker keeps a reference to its MapCluster.
					addMarker.setTag(addedCluster);
					// Stored directly, unlike the Huawei map's ClusterMarker wrapper.
					tagMap.put(addedCluster, addMarker);
				}
				// The Google branch clears runningTask, whereas the Huawei branch clears lastTask.
				googleClusterManager.runningTask = null;
				return;
			}

		}

	}
}
