/*
 * Starts the home tab activity with three kinds of launch intent: a VIEW link into a shop path,
 * and two launcher shortcuts built by shortcut(). Each test runs against its own server. Only the
 * link test signs in and marks the user registered, so the shortcut tests run as a guest. That is
 * why the cart shortcut ends on the login screen.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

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

import stubs.server.StandInServer;

/**
 * J43, the shop entry points: there is no shop, so a link into it is consumed on the home screen
 * without opening anything, and the store and cart launcher shortcuts Splash creates land on home
 * tabs (bidding, and my ads after login).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopEntryPointsTest {
    /**
     * Started before and stopped after each test.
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
    public void shopLinkOpensNothing() throws Exception {
        // Only this test has a signed-in user; the shortcut tests below run without one.
        StandInTesting.signIn(server, "771000001");
        UserHelper.setRegistered(true);
        // The explicit component sends the link straight to the home screen with the shop URL as
        // the intent's data.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mzadyemen.com/shop/user/1002"),
                RuntimeEnvironment.getApplication(), QatarAuctionHomeTabActivityNew.class);
        QatarAuctionHomeTabActivityNew home = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class, link).setup().get();
        pump(() -> false, null);
        // Null means no activity was recorded as started by the link.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The home screen removes the data from its own intent once it has handled the link.
        assertNull("the link is cleared", home.getIntent().getData());
    }

    @Test
    public void storeShortcutOpensTheBiddingTab() throws Exception {
        QatarAuctionHomeTabActivityNew home = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class,
                shortcut(R.string.action_store)).setup().get();
        // homePager is static, so it reflects the home screen built last; index 1 is the bidding
        // tab.
        pump(() -> QatarAuctionHomeTabActivityNew.homePager.getCurrentItem() == 1, "the bidding tab");
    }

    @Test
    public void cartShortcutSendsAGuestToLogin() {
        QatarAuctionHomeTabActivityNew home = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class,
                shortcut(R.string.action_shopping_cart)).setup().get();
        // The login is started for a result, so it is read with getNextStartedActivityForResult
        // rather than getNextStartedActivity.
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RegistrationActivity.class.getName(), login.getComponent().getClassName());
        // The request-code extra is present on the login intent.
        assertTrue(login.hasExtra("attr_login_request_code"));
        // visible() lays the screen out so its title can be checked as shown.
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, login).setup().visible().get();
        assertEquals("Sign in", ((TextView) StandInTesting.shown(registration, R.id.txtTitle)).getText().toString());
    }

    /** A launcher shortcut as SplashScreenActivity builds it. */
    private static Intent shortcut(int action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QatarAuctionHomeTabActivityNew.class);
        // The action is the resource string itself, so the test and the home screen compare the
        // same text.
        intent.setAction(RuntimeEnvironment.getApplication().getString(action));
        // isShortCut is set true, as the shortcut builder does.
        intent.putExtra("isShortCut", true);
        return intent;
    }
}
