/*
 * Holds window, threshold and counter fields for activity transition tracking. reportStatus logs
 * the current status and the transition type, then forwards the activity and transition to the
 * RiemannSoftArService singleton.
 */
package app.sensor;

import app.tsms.auth.ScanRequest;

import com.huawei.location.activity.RiemannSoftArService;

import java.util.List;

public final class ActivityTransitionProvider {

    public List listeners;
    public ScanRequest statusCallback;
    public int maxSize;

    public int windowSize;
    public int threshold;
    public int status;
    public int sampleCount;
    public int errorCount;
    public int retryCount;


    public final void reportStatus(int activityType, int transitionType) {
        S2.b.e("ATProvider", "report \uff01  statu is : " + this.status + " inOrOut is : " + transitionType);
        RiemannSoftArService.getInstance().onStatusChanged(activityType, transitionType);
    }
}
