package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;

import androidx.annotation.RequiresApi;

/**
 * Builds the app's push notification channels (Android 8, API 26, and later).
 */
@RequiresApi(26)
public final class NotificationChannels {

    private NotificationChannels() {
    }

    /**
     * A channel of high importance, so pushes show as heads-up notifications.
     */
    public static NotificationChannel buildChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Shows the app icon badge for the channel's notifications.
     */
    public static void configureBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    /**
     * Blinks the notification light in red where the device has one.
     */
    public static void configureLights(NotificationChannel channel) {
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
    }

    /**
     * Vibrates on arrival.
     */
    public static void configureVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /**
     * Plays the default notification sound.
     */
    public static void configureSound(NotificationChannel channel) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes);
    }
}
