package app.callbacks4;

import android.app.Service;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One class stands for several small roles, chosen by kind. Kind 6 is the binding of the bid
 * details screen's header row (ShopLayoutBinding builds it): the row container and the action
 * text inside it. Kind 5 hears the end of a product video upload run by
 * MyVideoUploaderService (ProductVideoUpload) and ends that service with its progress notification.
 * Kind 7 is the process-wide holder of the Google Analytics tracker (initialize2 / getInstance2).
 */
public final class MultiRoleCallback implements Callback {

    // Selects which role this instance plays
    public final int kind;
    public LinearLayout headerContainer;
    public TextView headerActionButton;

    /** Kind 6: the header row and its action text. */
    public MultiRoleCallback(int kind, LinearLayout headerContainer, TextView headerActionButton) {
        this.kind = kind;
        this.headerContainer = headerContainer;
        this.headerActionButton = headerActionButton;
    }

    /** Kind 5: the service running the upload and the product the video belongs to. */
    public Service uploader;
    public String productId;

    /** Kind 5: the answer to the video upload of productId, sent by uploader. */
    public MultiRoleCallback(int kind, Service uploader, String productId) {
        this.kind = kind;
        this.uploader = uploader;
        this.productId = productId;
    }

    /** Kind 5: the upload could not be sent; the service stops and its notification goes. */
    @Override
    public void onFailure(Call call, IOException e) {
        if (kind != 5) return;
        uploader.stopForeground(true);
        uploader.stopSelf();
    }

    /** Kind 5: the upload was answered; the service stops and its notification goes. */
    @Override
    public void onResponse(Call call, Response response) {
        if (kind != 5) return;
        response.close();
        uploader.stopForeground(true);
        uploader.stopSelf();
    }

    /** Kind 7: the application whose analytics tracker this holds, and the tracker once made. */
    public Context context;
    public Tracker tracker;

    private static MultiRoleCallback instance2;

    /** Kind 7: the tracker holder of the application context. */
    public MultiRoleCallback(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    /** Kind 7: sets up the shared tracker holder, once per process; later calls keep it. */
    public static synchronized void initialize2(Context context) {
        if (instance2 == null) {
            instance2 = new MultiRoleCallback(7, context.getApplicationContext());
        }
    }

    /** Kind 7: the shared tracker holder; initialize2 must have run before. */
    public static synchronized MultiRoleCallback getInstance2() {
        if (instance2 == null) {
            throw new IllegalStateException("Call initialize2() before getInstance2()");
        }
        return instance2;
    }

    /**
     * Kind 7: the app's tracker, made on first use. The tracking id comes from the settings
     * (system property "mzad.ga.trackingId"); without it the tracker has none.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(System.getProperty("mzad.ga.trackingId"));
        }
        return tracker;
    }
}
