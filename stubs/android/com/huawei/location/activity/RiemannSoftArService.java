// Stand-in for a Huawei Location Kit activity-recognition service (not served by the registry):
// the singleton told about activity status changes. Without HMS nothing listens; it keeps the
// last status it was told.
package com.huawei.location.activity;

public final class RiemannSoftArService {
    private static final RiemannSoftArService INSTANCE = new RiemannSoftArService();

    public volatile int activityType = -1;
    public volatile int transitionType = -1;

    private RiemannSoftArService() {
    }

    public static RiemannSoftArService getInstance() {
        return INSTANCE;
    }

    public void onStatusChanged(int activityType, int transitionType) {
        this.activityType = activityType;
        this.transitionType = transitionType;
    }
}
