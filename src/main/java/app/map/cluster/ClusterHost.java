package app.map.cluster;

/**
 * A map screen whose markers the cluster manager draws (MarkerClickHandler keeps it as its
 * context and hands a tapped single item to it).
 */
public interface ClusterHost {
}
