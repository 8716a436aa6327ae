package cluster;

import app.map.cluster.ClusterHost;

/**
 * Implemented by the Huawei map screen (HMSMapViewActivity) as the host of its marker clusters.
 */
public interface ClusterListener extends ClusterHost {
}
