/*
 * Gathers the inputs for memory sizing: the context, its ActivityManager, a ScanRequest built from
 * the display metrics, and a size multiplier that the constructor settles once.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import app.tsms.auth.ScanRequest;

public final class MemorySizeCalculator {

    public final Context context;
    public final ScanRequest screenCalculator;
    public final ActivityManager activityManager;
    public static final int bitmapPoolMultiplier = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;

    public float sizeMultiplier;

    public MemorySizeCalculator(@NonNull Context context) {
        // The multiplier starts at bitmapPoolMultiplier, which is 4 below API 26 and 1 from API 26
        // on. On API 26 and later it drops to 0 when the device reports low RAM.
        this.sizeMultiplier = (float) bitmapPoolMultiplier;
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.screenCalculator = new ScanRequest(context.getResources().getDisplayMetrics(), 25);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (this.activityManager.isLowRamDevice()) {
                this.sizeMultiplier = 0.0F;
            }
        }
    }

}
