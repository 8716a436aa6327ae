package map.cluster;

/**
 * The cluster icon look under the name the Google icon factory uses (see ProductLoadCallback).
 */
public class MarkerStyle extends ProductLoadCallback {
}
