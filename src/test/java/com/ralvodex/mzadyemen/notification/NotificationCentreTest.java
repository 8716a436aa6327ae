package com.ralvodex.mzadyemen.notification;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.StandInServer;

/**
 * J38: NotificationActivity, opened as the toolbar bell opens it, lists the signed-in user's
 * notifications from the stand-in; a tap opens the ad and marks the notification read there; a
 * row's options button offers to stop its notifications, which reaches the stand-in. Seed: Ahmed Motors (1001) has two unread notifications about ad 2001,
 * the newer one (5002) a comment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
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

    /** The row at that position, once laid out. */
    private static View row(NotificationActivity screen, int position) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rvNotification);
        pump(() -> list.findViewHolderForAdapterPosition(position) != null, "row " + position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tapOpensTheAdAndMarksItRead() throws Exception {
        NotificationActivity screen = open();
        shown(screen, R.id.close);
        shown(screen, R.id.tx_missed_items);
        Notification newest = screen.getNotifications().get(0);
        View first = row(screen, 0);
        assertEquals("Sara Homes commented on Toyota Land Cruiser 2018",
                shown((TextView) first.findViewById(R.id.name), "the newest notification").getText().toString());
        shown(first.findViewById(R.id.read_notification_view), "the unread mark");
        shown(row(screen, 1).findViewById(R.id.name), "the older notification");

        shown(first, "the first row").performClick();
        // a screen of the ad (AppUtility.buildNotificationIntent picks which)
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(2001, opened.getIntExtra("PRODUCT_ID", 0));
        pump(() -> newest.getIsRead() == 0, "the notification marked read");

        // Opened again, the stand-in's answer shows the first one read, the other still unread.
        NotificationActivity again = open();
        assertFalse(row(again, 0).findViewById(R.id.read_notification_view).isShown());
        shown(row(again, 1).findViewById(R.id.read_notification_view), "the other's unread mark");
    }

    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
            if (v instanceof ViewGroup) {
                TextView found = findText((ViewGroup) v, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void stopReachesTheStandIn() throws Exception {
        NotificationActivity screen = open();
        Notification older = screen.getNotifications().get(1);
        View options = row(screen, 1).findViewById(R.id.delete_button);
        // The options button ignores a tap within a second of the last one it took.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shown(options, "the row's options button").performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView stop = findText((ViewGroup) sheet.getWindow().getDecorView(), screen.getString(R.string.top_notifications));
        shown(stop, "the stop item").performClick();
        pump(older::isStopped, "the notification stopped");
        assertTrue(server.wasCalled("/stop-notification"));
    }
}
