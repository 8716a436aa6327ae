/*
 * Calls MyFirebaseMessagingService directly, with no messages delivered by Firebase: onNewToken is
 * called on a service created by Robolectric, and showNotification is called statically with a
 * RemoteMessage built here. The token tests read USER_TOKEN back from SharedPreferencesHelper and
 * ask the StandInServer whether /add-device-token was called. The push test takes the posted
 * notification from the shadow NotificationManager, reads the intent saved in its PendingIntent,
 * and builds ProductDetailsActivity from that intent.
 */
package com.ralvodex.mzadyemen.firebase;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.google.firebase.messaging.RemoteMessage;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.activities.ProductDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * J39, push notifications: a new FCM token is kept and, for a signed-in user, registered at the
 * backend (/add-device-token); a guest's token is only kept. A pushed ad notification is posted,
 * and tapping it opens that ad's details, which load from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    /**
     * Started fresh before each test and stopped after it, so wasCalled only sees this test's
     * requests.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newTokenIsRegisteredForASignedInUser() throws Exception {
        // A registration is expected only when there is both a sign-in and the registered flag, as
        // for a completed sign-in.
        StandInTesting.signIn(server, "771000001");
        UserHelper.setRegistered(true);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-1");
        // The token is asserted right after the call with no pump, while the backend registration
        // is pumped for.
        assertEquals("fcm-token-1", SharedPreferencesHelper.getInstance().getString("USER_TOKEN", ""));
        pump(() -> server.wasCalled("/add-device-token"), "the token registration");
    }

    @Test
    public void aGuestsTokenIsOnlyKept() throws Exception {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", SharedPreferencesHelper.getInstance().getString("USER_TOKEN", ""));
        // The pump's condition is always false, so it runs its whole wait before the check; a
        // registration sent late would still be seen.
        pump(() -> false, null);
        assertFalse(server.wasCalled("/add-device-token"));
    }

    @Test
    public void anAdPushOpensThatAd() throws Exception {
        // The data key gives the notification text, productId names ad 2001, and notificationType
        // 1 is the kind this test expects to open an ad.
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("data", "Your ad has a new comment")
                .addData("productId", "2001")
                .addData("notificationType", "1")
                .build();
        MyFirebaseMessagingService.showNotification(push, false);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        pump(() -> !shadowOf(manager).getAllNotifications().isEmpty(), "the posted notification");

        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your ad has a new comment", shadowOf(posted).getContentText().toString());
        // The shadow of the PendingIntent returns the Intent it wraps, which is what a tap would
        // start.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(ProductDetailsActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.hasExtra("IS_FROM_PUSH"));
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, tap).setup().get();
        // The details screen is built from that tapped intent, so reaching product 2001 shows that
        // productId was carried through and loaded from the server.
        pump(() -> details.product != null && details.product.getId() == 2001, "the pushed ad");
    }
}
