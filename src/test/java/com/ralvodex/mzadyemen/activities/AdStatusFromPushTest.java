package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.mzadyemen.R;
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
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;

/**
 * J14, the ad status screen a push opens: a push about the user's ad (adStatus set) builds the
 * AdHighlightActivity intent through AppUtility.buildNotificationIntent as PushNotificationHandler
 * does; the screen shows the ad and its entries, and its delete entry (after the confirmation)
 * removes the ad there and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStatusFromPushTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Resets the content providers and the local broadcast manager, and points the app's API
        // and socket URLs at this server.
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000001");
        // signIn stores only the token, user id and number, so the registered flag is set
        // separately.
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        // Stopping runs endTest first, so no answer or window from this test reaches the next
        // one's set-up.
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void pushOpensTheAdStatusScreenWhichLoadsAndDeletesTheAd() throws Exception {
        // The tenth argument, "2001", is the ad the screen loads, as the id assertion below
        // checks.
        Intent intent = AppUtility.buildNotificationIntent(RuntimeEnvironment.getApplication(),
                "Your ad was approved", 0, 0, "1", "", "", "", "", "2001", "", 0, "7", true, "1");
        assertEquals(AdHighlightActivity.class.getName(), intent.getComponent().getClassName());
        // The price text names its currency from the cached currencies, so they are kept before
        // the screen opens.
        StandInTesting.keepCurrencies(server);
        AdHighlightActivity screen = Robolectric.buildActivity(AdHighlightActivity.class, intent).setup().get();
        assertTrue(screen.isFromPush());
        // Loading goes through the app's network calls, so it is pumped rather than read at once;
        // pump fails after 30 s.
        pump(() -> screen.getProduct() != null, "the ad loaded");
        assertEquals(2001, screen.getProduct().getId());
        assertEquals("Toyota Land Cruiser 2018", screen.getProduct().getProductNameEnglish());

        assertEquals(screen.getProduct().getProductName(), ((TextView) shown(screen, R.id.tv_ad_name)).getText().toString());
        assertEquals("45000 Yemeni Rial", StandInTesting.text(screen, R.id.tv_ad_price));
        for (int id : new int[]{R.id.layout_ad_update, R.id.layout_ad_share, R.id.card_ad_banner, R.id.card_ad_promote,
                R.id.card_ad_promote_package, R.id.card_ad_repost}) {
            // Both the entry and its first child must be shown, so a visible container with empty
            // or zero-size content still fails.
            shown(((ViewGroup) shown(screen, id)).getChildAt(0), screen.getResources().getResourceEntryName(id));
        }
        assertEquals("My ads", shown(((CustomCardButton) shown(screen, R.id.btn_ad_my_ads)).titleText, "My ads").getText().toString());
        // Edit and View open the loaded ad
        shown(screen, R.id.layout_ad_update).performClick();
        // getNextStartedActivity takes the intent off the queue, so each click's intent is read
        // before the next click.
        assertEquals(2001, shadowOf(screen).getNextStartedActivity().getIntExtra("PRODUCT_ID", 0));
        shown(screen, R.id.card_ad_preview).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(2001, view.getIntExtra("PRODUCT_ID", 0));
        // The entry with the id layout_ad_edit is the one whose first child reads Delete ad.
        ViewGroup delete = shown(screen, R.id.layout_ad_edit);
        assertEquals("Delete ad", ((TextView) shown(delete.getChildAt(0), "the delete entry")).getText().toString());
        delete.performClick();
        // The click only starts the confirmation; nothing is deleted until its result arrives.
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmationDialog.class.getName(), confirm.getComponent().getClassName());
        assertEquals("Delete ad", confirm.getStringExtra("title_dialog"));
        // Answers the confirmation with OK and position 0 on the dialog's behalf; the delete call
        // is sent only after this result.
        shadowOf(screen).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        pump(screen::isFinishing, "the screen closed after the delete");
        assertEquals(null, server.productJson(2001));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Promote on an ad of a category without promotion plans (Electronics) offers support on
     * WhatsApp, from the plan categories the home screen caches (/get-plan-categories).
     */
    @Test
    public void promotingAnAdOfACategoryWithoutPlansOffersSupport() throws Exception {
        // Signs in a second user, replacing the token stored in startServer.
        StandInTesting.signIn(server, "771000002");
        // Stores the plan categories as the home screen would, without opening it.
        SharedPreferencesHelper.getInstance().setString("YemenPlanCategories",
                StandInTesting.post(server, "/get-plan-categories", "").toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdHighlightActivity.class).putExtra("PRODUCT_ID", 2004);
        AdHighlightActivity screen = Robolectric.buildActivity(AdHighlightActivity.class, intent).setup().get();
        pump(() -> screen.getProduct() != null, "the ad loaded");
        shown(screen, R.id.card_ad_promote).performClick();
        // With no plans for the ad's category, Promote starts a support dialog flagged for
        // WhatsApp instead of a plan list.
        Intent support = shadowOf(screen).getNextStartedActivity();
        assertEquals("1", support.getStringExtra("IS_WHATSAPP"));
        assertEquals(screen.getString(R.string.contact_support), support.getStringExtra("title_dialog"));
    }

    /**
     * On the Real Estate ad (a category with promotion plans), with the plan categories the home
     * screen caches (/get-plan-categories): Promote and Promoted packages open the user's plans of
     * the ad's category, which lists the one bought, and the banner entry opens the banner plans.
     */
    @Test
    public void promotingAnAdOfAPlanCategoryOffersItsPlans() throws Exception {
        StandInTesting.signIn(server, "771000002");
        server.setCredit(1002, 25);
        // The credit covers plan 103; a status of 0 means the purchase succeeded, and this is the
        // plan the list shows below.
        assertTrue(StandInTesting.postAsUser(server, "/purchase-plan", "planId=103").contains("\"status\":0"));
        // This time the home screen itself fetches and caches the plan categories.
        Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class).setup();
        // Waits for both the request and a non-empty cache, since the request can be made before
        // its answer is stored.
        pump(() -> server.wasCalled("/get-plan-categories")
                && !SharedPreferencesHelper.getInstance().getString("YemenPlanCategories", "").isEmpty(), "the plan categories cached");
        Intent intent = AppUtility.buildNotificationIntent(RuntimeEnvironment.getApplication(),
                "Your ad was approved", 0, 0, "2", "", "", "", "", "2003", "", 0, "7", true, "1");
        AdHighlightActivity screen = Robolectric.buildActivity(AdHighlightActivity.class, intent).setup().get();
        pump(() -> screen.getProduct() != null, "the ad loaded");
        shown(screen, R.id.card_ad_banner).performClick();
        assertEquals(BannerPlansActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shown(screen, R.id.card_ad_promote_package).performClick();
        // The Promoted packages entry passes the ad's category as CAT_ID.
        assertEquals("2", shadowOf(screen).getNextStartedActivity().getStringExtra("CAT_ID"));
        shown(screen, R.id.card_ad_promote).performClick();
        Intent toPlans = shadowOf(screen).getNextStartedActivity();
        assertEquals(PromotedPackageSelectActivity.class.getName(), toPlans.getComponent().getClassName());
        PromotedPackageSelectActivity select = Robolectric.buildActivity(PromotedPackageSelectActivity.class, toPlans).setup().get();
        RecyclerView plans = select.findViewById(R.id.recycler_list);
        // One row: the single plan bought above, with none of its ads posted yet.
        pump(() -> plans.getChildCount() == 1, "the Real Estate plan offered");
        assertEquals("0 of 1 ads posted", shown((TextView) plans.getChildAt(0).findViewById(R.id.promote_package_ads_count), "ads count").getText().toString());
    }
}
