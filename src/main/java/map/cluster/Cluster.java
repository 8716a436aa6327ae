/*
 * Immutable value for one map cluster whose equality and hash depend only on its centre, so marker
 * maps keyed by clusters match a cluster across recomputations whenever its centre is unchanged.
 */
package map.cluster;

import java.util.List;

/**
 * A cluster centre with its items; north, west, south and east are the bounds of the
 * grid cell it was built in.
 */
public final class Cluster {

	public final double centerLatitude;

	public final double centerLongitude;

	public final double north;

	/**
	 * Items and the cell bounds are ignored by equals and hashCode.
	 */
	public final List items;

	public final double west;

	public final double south;

	public final double east;

	public Cluster(double centerLatitude, double centerLongitude, List  items, double north, double west, double south, double east) {
		this.centerLatitude = centerLatitude;
		this.centerLongitude = centerLongitude;
		this.items = items;
		this.north = north;
		this.west = west;
		this.south = south;
		this.east = east;
	}

	@Override
	public boolean equals(Object obj) {
		boolean equal = true;
		if (this == obj) {
			return true;
		}
		if (obj == null || Cluster.class != obj.getClass()) {
			return false;
		}
		Cluster cluster = (Cluster) obj;
		// Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
		// matches the doubleToLongBits values used in hashCode.
		if (Double.compare(cluster.centerLatitude, this.centerLatitude) != 0 || Double.compare(cluster.centerLongitude, this.centerLongitude) != 0) {
			equal = false;
		}
		return equal;
	}

	@Override
	public int hashCode() {
		// Each coordinate is folded like Double.hashCode and combined as 31 * latitudeHash +
		// longitudeHash, consistent with equals.
		long doubleToLongBits = Double.doubleToLongBits(this.centerLatitude);
		long doubleToLongBits2 = Double.doubleToLongBits(this.centerLongitude);
		return (((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31) + ((int) ((doubleToLongBits2 >>> 32) ^ doubleToLongBits2));
	}
}
