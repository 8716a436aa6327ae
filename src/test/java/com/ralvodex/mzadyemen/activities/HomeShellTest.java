package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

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

import stubs.server.StandInServer;

/**
 * J2, the home shell: the bottom tabs switch the home pages, and ACTION_VIEW links open the screen
 * handleDeepLink routes them to (an ads-limit purchase link, a user link).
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
        home.findViewById(R.id.bidsTab).performClick();
        assertEquals(1, QatarAuctionHomeTabActivityNew.homePager.getCurrentItem());
        home.findViewById(R.id.moreTab).performClick();
        assertEquals(4, QatarAuctionHomeTabActivityNew.homePager.getCurrentItem());
        home.findViewById(R.id.adsTab).performClick();
        assertEquals(0, QatarAuctionHomeTabActivityNew.homePager.getCurrentItem());
    }

    @Test
    public void adLimitLinkOpensTheServedPackages() throws Exception {
        signIn();
        Intent started = openLink("https://mzadyemen.com/purchase/ad-limit").getNextStartedActivity();
        assertEquals(AdsLimitPkgListActivity.class.getName(), started.getComponent().getClassName());

        AdsLimitPkgListActivity packages = Robolectric.buildActivity(AdsLimitPkgListActivity.class, started).setup().get();
        pump(() -> packages.packageAdapter.getItemCount() > 0, "the served packages");
        assertTrue(server.wasCalled("/get-category-packages"));
    }

    @Test
    public void adLimitLinkSendsAGuestToLoginFirst() {
        ShadowActivity home = openLink("https://mzadyemen.com/purchase/ad-limit");
        Intent login = home.getNextStartedActivityForResult().intent;
        assertEquals(RegistrationActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.hasExtra("attr_login_request_code"));
    }

    @Test
    public void userLinkOpensThatUsersAds() throws Exception {
        signIn();
        Intent started = openLink("https://mzadyemen.com/user/1002").getNextStartedActivity();
        assertEquals(UserProductsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1002L, started.getLongExtra("USER_ID", 0));
    }

    private static ShadowActivity openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(),
                QatarAuctionHomeTabActivityNew.class);
        return shadowOf(Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class, intent).setup().get());
    }

    /** Signs in at the stand-in and marks the user registered, as RegistrationResultCallback does. */
    private void signIn() throws Exception {
        StandInTesting.signIn(server, "771000001");
        UserHelper.setRegistered(true);
    }
}
