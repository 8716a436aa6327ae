package cluster;

import app.map.cluster.ClusterHost;

/**
 * Implemented by the Google map screen (MapViewActivity) as the host of its marker clusters.
 */
public interface MapClusterCallbacks extends ClusterHost {
}
