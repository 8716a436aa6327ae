// Stand-in for Huawei Location Kit (not served by the registry): interval, priority and smallest
// displacement (always 0 here: nothing sets it) of a location request, and its fastest interval,
// expiration time and number of updates (nothing sets them here: no limit).
package com.huawei.hms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval;
    private int priority = PRIORITY_HIGH_ACCURACY;
    private float smallestDisplacement;

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public long getInterval() {
        return interval;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    public long getFastestInterval() {
        return interval;
    }

    public long getExpirationTime() {
        return Long.MAX_VALUE;
    }

    public int getNumUpdates() {
        return Integer.MAX_VALUE;
    }

    @Override
    public String toString() {
        return "LocationRequest[priority=" + priority + ", interval=" + interval + "]";
    }
}
