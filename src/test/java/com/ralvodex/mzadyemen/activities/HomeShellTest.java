/*
 * Exercises QatarAuctionHomeTabActivityNew, the home screen, against a new StandInServer for each
 * test. The checks cover four things: shown toolbar controls answer taps, bottom tabs set the
 * toolbar title, a notifications broadcast sets the bell count, and a stored empty bidding answer
 * still leaves category tiles. The link tests build the home activity with an ACTION_VIEW intent
 * through openLink, then read what it started from the returned ShadowActivity. signIn runs first
 * in the tests that need a registered user; the guest case is sent to RegistrationActivity for a
 * result instead.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.label;
import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import stubs.server.StandInServer;

/**
 * J2, the home shell: the bottom tabs switch the home pages (the title tells which), and ACTION_VIEW
 * links open the screen handleDeepLink routes them to (an ads-limit purchase link, a user link).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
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
    public void bottomTabsSwitchTheHomePages() {
        QatarAuctionHomeTabActivityNew home = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class).setup().get();
        // each control the toolbar shows answers a tap
        ViewGroup actions = shown(home, R.id.toolbar_actions);
        // A hidden control passes. A shown control must have a click listener, so a visible button
        // with no handler fails, naming itself in the message.
        for (int i = 0; i < actions.getChildCount(); i++) {
            View action = actions.getChildAt(i);
            assertTrue(action + " shown but not handled", !action.isShown() || action.hasOnClickListeners());
        }
        // Each tapTab call both clicks and checks the title, so this order also checks switching
        // from one page to another and then back to adsTab.
        tapTab(home, R.id.bidsTab, R.string.bidding_title);
        tapTab(home, R.id.moreTab, R.string.more_label);
        tapTab(home, R.id.adsTab, R.string.categories);
    }

    @Test
    public void notificationCountShowsOnTheBell() {
        QatarAuctionHomeTabActivityNew home = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class).setup().get();
        // sendBroadcastSync delivers to the receivers before it returns, so the count can be read
        // straight away with no wait. The action is notifications and the count travels in
        // noti_count.
        LocalBroadcastManager.getInstance(home).sendBroadcastSync(new Intent("notifications").putExtra("noti_count", 5));
        assertEquals("5", ((TextView) shown(home, R.id.tv_messageCount)).getText().toString());
    }

    @Test
    public void homeWithoutLiveLotsKeepsItsCategoryTiles() throws Exception {
        // the bidding group's answer kept from an earlier start: no live lots
        SharedPreferencesHelper.getInstance().setString("home_bidding_groups", "{\"status\":0,\"data\":[]}");
        // The preference is written before the activity is built, so the home screen can read it
        // during setup.
        QatarAuctionHomeTabActivityNew home = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // More than two items means categories arrived beyond the leading items, the banners and
        // the group's title.
        pump(() -> list.getAdapter().getItemCount() > 2, "the stand-in's categories on the home screen");
        // the first tile's row, under the banners and the group's title
        list.scrollToPosition(3);
        // The condition never holds, so pump runs its full course and lets the scroll's layout
        // finish before the tile is looked up.
        pump(() -> false, null);
        shown(label(list, "Motors"), "the Motors tile");
    }

    /**
     * Compares the toolbar title with the resolved string resource rather than with a literal
     * word.
     */
    private static void tapTab(QatarAuctionHomeTabActivityNew home, int tab, int title) {
        shown(home, tab).performClick();
        assertEquals(home.getString(title), ((TextView) shown(home, R.id.toolbar_title_text)).getText().toString());
    }

    @Test
    public void adLimitLinkOpensTheServedPackages() throws Exception {
        signIn();
        // With a registered user, the ad-limit link starts AdsLimitPkgListActivity directly, not
        // for a result.
        Intent started = openLink("https://mzadyemen.com/purchase/ad-limit").getNextStartedActivity();
        assertEquals(AdsLimitPkgListActivity.class.getName(), started.getComponent().getClassName());

        // The packages screen is built from the very intent the home screen started, so any extras
        // the home put on it reach it.
        AdsLimitPkgListActivity packages = Robolectric.buildActivity(AdsLimitPkgListActivity.class, started).setup().get();
        // served returns null until the package name is on screen, so this wait covers the
        // /get-category-packages answer.
        pump(() -> served(packages) != null, "the served packages");
        shown(served(packages), "the served package");
        assertTrue(server.wasCalled("/get-category-packages"));
    }

    @Test
    public void adLimitLinkSendsAGuestToLoginFirst() {
        ShadowActivity home = openLink("https://mzadyemen.com/purchase/ad-limit");
        // Without signIn, the same link starts RegistrationActivity for a result, carrying
        // attr_login_request_code, instead of the packages screen.
        Intent login = home.getNextStartedActivityForResult().intent;
        assertEquals(RegistrationActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.hasExtra("attr_login_request_code"));
    }

    @Test
    public void userLinkOpensThatUsersAds() throws Exception {
        signIn();
        Intent started = openLink("https://mzadyemen.com/user/1002").getNextStartedActivity();
        assertEquals(UserProductsActivity.class.getName(), started.getComponent().getClassName());
        // The id in the user link arrives as the long extra USER_ID.
        assertEquals(1002L, started.getLongExtra("USER_ID", 0));
    }

    @Test
    public void userLinkWithoutAnIdOpensNothing() throws Exception {
        signIn();
        // A user link that has no id starts no activity at all.
        assertNull(openLink("https://mzadyemen.com/user").getNextStartedActivity());
    }

    /** The name of the stand-in's ad-limit package on the screen, or null. */
    private static View served(AdsLimitPkgListActivity packages) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window by rendered text. FIND_VIEWS_WITH_TEXT matches views whose
        // text contains the string, ignoring case.
        packages.getWindow().getDecorView().findViewsWithText(found, "10 extra ads", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static ShadowActivity openLink(String link) {
        // The link goes in as the data of an ACTION_VIEW intent aimed at the home activity. The
        // returned shadow's queue of started activities shows where the link led.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(),
                QatarAuctionHomeTabActivityNew.class);
        return shadowOf(Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class, intent).setup().get());
    }

    /** Signs in at the stand-in and marks the user registered, as RegistrationResultCallback does. */
    private void signIn() throws Exception {
        StandInTesting.signIn(server, "771000001");
        // Marking the user registered follows the sign-in; the guest test skips both steps and so
        // takes the login path.
        UserHelper.setRegistered(true);
    }
}
