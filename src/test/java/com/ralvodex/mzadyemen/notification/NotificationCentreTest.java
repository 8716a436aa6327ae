package com.ralvodex.mzadyemen.notification;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.Notification;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/**
 * J38: NotificationActivity, opened as the toolbar bell opens it, lists the signed-in user's
 * notifications from the stand-in; a tap opens the ad and marks the notification read there; stop
 * reaches the stand-in. Seed: Ahmed Motors (1001) has two unread notifications about ad 2001,
 * the newer one (5002) a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCentreTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000001");
        // as RegistrationResultCallback completes a sign-in
        UserHelper.setRegistered(true);
        UserHelper.saveUserCountryCode("+967");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static NotificationActivity open() throws Exception {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().visible().get();
        pump(() -> screen.getLoadingBar().getVisibility() == View.GONE && !screen.getNotifications().isEmpty(), "the notifications");
        return screen;
    }

    @Test
    public void tapOpensTheAdAndMarksItRead() throws Exception {
        NotificationActivity screen = open();
        assertEquals(2, screen.getNotifications().size());
        Notification newest = screen.getNotifications().get(0);
        assertEquals("Sara Homes commented on Toyota Land Cruiser 2018", newest.getNotificationInfo());
        assertEquals(1, newest.getIsRead());

        RecyclerView list = screen.findViewById(R.id.rvNotification);
        pump(() -> list.findViewHolderForAdapterPosition(0) != null, "the first row");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // a screen of the ad (AppUtility.buildNotificationIntent picks which)
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(2001, opened.getIntExtra("PRODUCT_ID", 0));
        pump(() -> newest.getIsRead() == 0, "the notification marked read");

        NotificationActivity again = open();
        assertEquals(0, again.getNotifications().get(0).getIsRead());
        assertEquals(1, again.getNotifications().get(1).getIsRead());
    }

    @Test
    public void stopReachesTheStandIn() throws Exception {
        NotificationActivity screen = open();
        Notification older = screen.getNotifications().get(1);
        screen.doStopNotification(older, 1);
        pump(older::isStopped, "the notification stopped");
        assertTrue(server.wasCalled("/stop-notification"));
    }
}
