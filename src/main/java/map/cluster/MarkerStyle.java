package map.cluster;

/**
 * The cluster icon look under the name the Google icon factory uses (see ClusterIconStyle).
 */
public class MarkerStyle extends ClusterIconStyle {
}
