package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;
import com.ralvodex.utils.AppUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * J14, the ad status screen a push opens: a push about the user's ad (adStatus set) builds the
 * AdHighlightActivity intent through AppUtility.buildNotificationIntent as PushNotificationHandler
 * does; the screen loads the ad from the stand-in, and its delete action (after the confirmation)
 * removes the ad there and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStatusFromPushTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000001");
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pushOpensTheAdStatusScreenWhichLoadsAndDeletesTheAd() throws Exception {
        Intent intent = AppUtility.buildNotificationIntent(RuntimeEnvironment.getApplication(),
                "Your ad was approved", 0, 0, "1", "", "", "", "", "2001", "", 0, "7", true, "1");
        assertEquals(AdHighlightActivity.class.getName(), intent.getComponent().getClassName());
        AdHighlightActivity screen = Robolectric.buildActivity(AdHighlightActivity.class, intent).setup().get();
        assertTrue(screen.isFromPush());
        pump(() -> screen.getProduct() != null, "the ad loaded");
        assertEquals(2001, screen.getProduct().getId());
        assertEquals("Toyota Land Cruiser 2018", screen.getProduct().getProductNameEnglish());

        screen.binding.firstLinear.performClick();
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmationDialog.class.getName(), confirm.getComponent().getClassName());
        shadowOf(screen).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        pump(screen::isFinishing, "the screen closed after the delete");
        assertEquals(null, server.productJson(2001));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
