/*
 * Runs UserProductsActivity under Robolectric against a StandInServer that starts fresh for each
 * test, with the user 771000002 signed in. Each test builds the page from a USER_ID extra or a
 * profile link, then pumps until UserProductListFragment holds its rows before it asserts
 * anything; row 0 is the user header and the later rows are the user's ads. The header helper
 * reads text only from the row at adapter position 0. The tests check what the page shows, the
 * follow button, back from a link, the options button of two pages opened one after the other, and
 * a new link given to an open page.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.fragments.UserProductListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import app.ui.adapters.UserHeaderViewHolder;
import stubs.server.StandInServer;

/**
 * J34: UserProductsActivity, opened with USER_ID as the follow lists and product details open
 * it, shows the stand-in's user header and that user's published ads; the header's follow button
 * (its word, Unfollow for a follower) reaches the stand-in and the follower count shown drops.
 * Seed: Ahmed Motors (1001, a company) has ads 2001 and 2002 and is followed by Sara Homes (1002)
 * and Omar Buyer (1003).
 */
@RunWith(RobolectricTestRunner.class)
public class UserProductsPageTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The sign-in, the registered flag and the country code are all set before any page is
        // built, so the page loads as the signed-in 771000002.
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        // as RegistrationResultCallback completes a sign-in
        UserHelper.setRegistered(true);
        UserHelper.saveUserCountryCode("+967");
        // Done here, before any page exists, because the ad rows later have to show prices with
        // currency names such as Yemeni Rial.
        StandInTesting.keepCurrencies(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The text the page's header row shows in the view with that id. */
    private static String header(RecyclerView rows, int id) {
        // findViewHolderForAdapterPosition gives null while the row is not laid out, so this null
        // lets pump conditions keep polling instead of throwing.
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        if (row == null) return null; // while it is bound again
        // The view's resource entry name is the description for shown, so a failure names the view
        // that was not on screen.
        return shown((TextView) row.itemView.findViewById(id), rows.getResources().getResourceEntryName(id)).getText().toString();
    }

    @Test
    public void showsTheUsersAdsAndUnfollowIsApplied() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProductsActivity.class);
        intent.putExtra("USER_ID", 1001L);
        UserProductsActivity page = Robolectric.buildActivity(UserProductsActivity.class, intent).setup().visible().get();
        UserProductListFragment list = page.productsFragment;
        // Three entries means the header at index 0 plus ads 2001 and 2002; any other size means
        // the page has not finished loading.
        pump(() -> list.getAds().size() == 3, "the header and two ads");
        assertEquals("Ahmed Motors", ((TextView) shown(page, R.id.Title)).getText().toString());
        Set<Integer> ids = new HashSet<>();
        // subList(1, 3) skips the header entry, and the ids are compared as a set because the test
        // does not fix the order of the ads.
        for (Object ad : list.getAds().subList(1, 3)) ids.add(((Product) ad).getId());
        assertEquals(Set.of(2001, 2002), ids);
        shown(page, R.id.back);

        RecyclerView rows = list.getRecyclerView();
        pump(() -> rows.findViewHolderForAdapterPosition(0) != null, "the header row");
        pump(() -> false, null); // the page's own loads answered, so none lands after the unfollow
        // Two followers, Sara Homes and Omar Buyer, before the unfollow.
        assertEquals("2", header(rows, R.id.detailFive));
        // The Followers word has no id of its own, so it is read as the second child of layout_two
        // rather than through header.
        assertEquals("Followers", ((TextView) ((ViewGroup) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.layout_two)).getChildAt(1)).getText().toString());
        assertEquals("Unfollow", header(rows, R.id.detailSix));
        // The cast to UserHeaderViewHolder is needed to reach actionLayout, the clickable follow
        // button.
        shown(((UserHeaderViewHolder) rows.findViewHolderForAdapterPosition(0)).actionLayout, "the follow button").performClick();
        // "1".equals(null) is false, so a header that is being bound again just makes pump keep
        // waiting.
        pump(() -> "1".equals(header(rows, R.id.detailFive)), "one follower left");
        // Checked only after the count has dropped, so the request has surely been made by this
        // point.
        assertTrue(server.wasCalled("/follow-user"));
        assertEquals("Follow", header(rows, R.id.detailSix));

        // the ads' rows: each price in its currency, its comment count with its word
        Set<String> prices = new HashSet<>();
        // Positions 1 and 2 are the two ads; scrollToPosition makes the row get a view holder, and
        // at is an effectively final copy of i for the lambda.
        for (int i = 1; i <= 2; i++) {
            rows.scrollToPosition(i);
            int at = i;
            pump(() -> rows.findViewHolderForAdapterPosition(at) != null, "ad row " + i);
            android.view.View ad = rows.findViewHolderForAdapterPosition(i).itemView;
            prices.add(((TextView) shown(ad.findViewById(R.id.summary_subtitle), "the price")).getText().toString());
            shown(ad.findViewById(R.id.summary_price), "the comment count");
            shown(StandInTesting.label(ad, "Comments"), "the comments word");
        }
        // A set, because the order of the ads, and so of their prices, is not fixed.
        assertEquals(Set.of("1800 Yemeni Rial", "45000 Yemeni Rial"), prices);
    }

    @Test
    public void profileLinkEndingInASlashOpensThatUser() throws Exception {
        // The link ends in a slash, and the page must still resolve user 1001 from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProductsActivity.class)
                .setData(Uri.parse("https://mzadyemen.com/user/1001/"));
        UserProductsActivity page = Robolectric.buildActivity(UserProductsActivity.class, intent).setup().visible().get();
        pump(() -> page.productsFragment.getAds().size() == 3, "the header and two ads");
        assertEquals("Ahmed Motors", ((TextView) shown(page, R.id.Title)).getText().toString());
    }

    @Test
    public void backFromALinkWithADollarSignAndNoExtrasReturnsTheResult() throws Exception {
        // A link with a dollar sign before the id and no extras; going back must still set
        // RESULT_OK and finish the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProductsActivity.class)
                .setData(Uri.parse("https://mzadyemen.com/user/$1001"));
        UserProductsActivity page = Robolectric.buildActivity(UserProductsActivity.class, intent).setup().visible().get();
        pump(() -> page.productsFragment.getAds().size() == 3, "the header and two ads");
        page.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageOpenedEarlierKeepsItsOwnOptionsButton() throws Exception {
        // Omar Buyer (1003), a private account, whose page has the options button
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProductsActivity.class);
        intent.putExtra("USER_ID", 1003L);
        // Both pages are built from the same intent; the first one's button is tapped only after
        // the second has loaded, so the second page must not take it over.
        UserProductsActivity first = Robolectric.buildActivity(UserProductsActivity.class, intent).setup().visible().get();
        pump(() -> !first.productsFragment.getAds().isEmpty(), "the first page's header");
        UserProductsActivity second = Robolectric.buildActivity(UserProductsActivity.class, intent).setup().visible().get();
        pump(() -> !second.productsFragment.getAds().isEmpty(), "the second page's header");
        shown(first, R.id.option_btn).performClick();
        // ShadowDialog.getLatestDialog returns the most recently created dialog, which should be
        // the options sheet the first page opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the first page's options sheet", sheet != null && sheet.isShowing());
    }

    @Test
    public void newProfileLinkEndingInASlashIsTakenByTheOpenPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProductsActivity.class);
        intent.putExtra("USER_ID", 1001L);
        // The page is created for 1001 by extra, then gets a VIEW intent for the same user's
        // slash-ended link through newIntent.
        ActivityController<UserProductsActivity> controller = Robolectric.buildActivity(UserProductsActivity.class, intent).setup();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mzadyemen.com/user/1001/")));
        // The open page keeps user 1001 and does not finish, so the link was handled in place.
        assertEquals(1001L, controller.get().getUserId());
        assertFalse(controller.get().isFinishing());
    }
}
