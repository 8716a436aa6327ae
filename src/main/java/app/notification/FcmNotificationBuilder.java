/*
 * Serves two unrelated roles through four untyped captured values: a media3 track-info factory
 * whose create reflectively runs DefaultTrackSelector's video-track lambda, and an image callback
 * that finishes and posts a push notification. The notification path sets icon and style from the
 * bitmap, posts under PushNotificationHandler's shared request code, broadcasts bid or refund
 * events locally, advances that code, and bumps a persisted unread count.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import app.reflect.HiddenMember;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.models.FCMImageCallback;
import com.ralvodex.mzadyemen.App;

import java.util.List;

import org.json.JSONObject;
import com.ralvodex.mzadyemen.R;

// The four captured values serve either the notification callback or the track selector factory.
// DefaultTrackSelector.TrackInfo is package-private in media3, so its Factory cannot be named here;
// create keeps the factory's signature and reaches the video-track lambda reflectively.
public final class FcmNotificationBuilder implements FCMImageCallback {
    public final Object data;
    public final Object builder;
    public final Object pendingIntent;
    public final Object payload;

    public FcmNotificationBuilder(Object data, Object builder, Object pendingIntent, Object payload) {
        this.data = data;
        this.builder = builder;
        this.pendingIntent = pendingIntent;
        this.payload = payload;
    }

    // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        // The casts hold only when the instance was built with Parameters, String, int[] and Point
        // in that order; an instance built for notifications throws ClassCastException here.
        return (List) HiddenMember.call(DefaultTrackSelector.class, "lambda$selectVideoTrack$1", null, (DefaultTrackSelector.Parameters) this.data, (String) this.builder, (int[]) this.pendingIntent, (Point) this.payload, rendererIndex, trackGroup, formatSupport);
    }

    /**
     * Runs once ImageDownloadTask has a bitmap, which may be the downloaded image, the launcher
     * icon fallback, or null when decoding failed.
     */
    @Override // com.ralvodex.models.FCMImageCallback
    public void getFCMToken(Bitmap bitmap) {
        PushNotificationHandler pushNotificationHandler = (PushNotificationHandler) this.data;
        NotificationCompat.Builder builder = (NotificationCompat.Builder) this.builder;
        // Without an image URL the supplied bitmap is ignored and the launcher icon is decoded
        // instead.
        if (!TextUtils.isEmpty(pushNotificationHandler.getImageUrl())) {
            builder.setLargeIcon(bitmap).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(App.appContext.getResources(), R.mipmap.ic_launcher));
        }
        builder.setContentIntent((PendingIntent) this.pendingIntent);
        // Priority 1 is NotificationCompat's high priority.
        builder.setPriority(1);
        Notification notification = builder.build();
        pushNotificationHandler.notificationManager.notify(PushNotificationHandler.requestCode, notification);
        // Read after notify, so the broadcasts carry the same id the notification was posted
        // under.
        int notificationId = PushNotificationHandler.requestCode;
        int notificationType = pushNotificationHandler.getNotificationType();
        // Type 2 sends a bid update with values from the payload; optString yields an empty string
        // for missing keys.
        if (notificationType == 2) {
            JSONObject payloadJson = (JSONObject) this.payload;
            String highestBid = payloadJson.optString("highestBid");
            String bidCount = payloadJson.optString("bidCount");
            Intent bidIntent = new Intent("BID_NOTIFICATION").putExtra("productId", pushNotificationHandler.getProductId()).putExtra("highestBid", highestBid).putExtra("notificationID", notificationId).putExtra("bidCount", bidCount);
            LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(bidIntent);
        } else if (notificationType == 6) {
            Intent refundIntent = new Intent("BID_REFUND_REQUEST").putExtra("notificationID", notificationId);
            LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(refundIntent);
        }
        int nextRequestCode = notificationId + 1;
        // The shared code advances for every notification, even when the count update below is
        // skipped; for example, id 5 is posted and 6 is left for the next one.
        PushNotificationHandler.requestCode = nextRequestCode;
        int categoryId = pushNotificationHandler.getCategoryIdInt();
        int productId = pushNotificationHandler.getProductIdInt();
        String userNumber = pushNotificationHandler.getUserNumber();
        // A notification with no category, product or user number returns here and leaves the
        // unread count untouched.
        if (categoryId == 0 && productId == 0 && userNumber.equals("")) {
            return;
        }
        // The count is stored as text, so a stored 3 is parsed, broadcast as 4 and saved back as
        // 4; non-numeric text throws NumberFormatException.
        int notificationCount = Integer.parseInt(SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT", "0")) + 1;
        Intent countIntent = new Intent("notifications");
        countIntent.putExtra("noti_count", notificationCount);
        LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(countIntent);
        SharedPreferencesHelper.getInstance().setString("PREFERENCE_NOTIFCATION_COUNT", "" + notificationCount);
    }
}
