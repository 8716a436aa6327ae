package tasks;

import com.ralvodex.mzadyemen.activities.ProductDetailsInSimple;

/**
 * Started once the simple product screen is bound (kind 1): it puts the first banner ad request on
 * the screen's UI thread; the ad listener retries from there.
 */
public final class BannerAdLoadThread extends Thread {

    public final ProductDetailsInSimple activity;
    public final int kind;

    public BannerAdLoadThread(ProductDetailsInSimple activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        activity.runOnUiThread(() -> ProductDetailsInSimple.loadAdBanner(activity, 0));
    }
}
