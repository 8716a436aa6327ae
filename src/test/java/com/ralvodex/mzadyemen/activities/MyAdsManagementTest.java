package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.label;
import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldetro.pro.uikit.UserHelper;
import com.google.gson.JsonParser;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;
import com.ralvodex.mzadyemen.fragments.MyAdsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * J13, managing one's ads: MyProductsActivity (opened as More → My products opens it) lists the
 * user's ads from the stand-in in MyAdsFragment; deleting one from its row (after the
 * confirmation) and renewing one are applied there, and so is a bulk repost (/modify-ads-action).
 * Its app bar leads to the package lists; the auto-renew list shows the same ads.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAdsManagementTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        // Ahmed Motors owns the seed ads 2001 and 2002
        StandInTesting.signIn(server, "771000001");
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listedAdIsDeletedAfterTheConfirmation() throws Exception {
        MyProductsActivity screen = open();
        MyAdsFragment ads = myAds(screen);
        assertEquals(2, ads.products.size());
        assertEquals("All", ((TextView) shown(screen, R.id.tab_all)).getText().toString());
        Product first = (Product) ads.products.get(0);
        View row = row(ads, 0);
        assertEquals(first.getProductName(), ((TextView) shown(row.findViewById(R.id.product_title), "the ad's title")).getText().toString());
        TextView delete = shown(row.findViewById(R.id.chat_button), "the row's delete button");
        assertEquals("Delete ad", delete.getText().toString());
        delete.performClick();
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmationDialog.class.getName(), confirm.getComponent().getClassName());
        shadowOf(screen).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("position", 0));

        pump(() -> server.productJson(first.getId()) == null, "the ad deleted at the stand-in");
        pump(() -> ads.products.size() == 1, "the ad gone from the list");
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void freeRenewAndBulkRepostAreApplied() throws Exception {
        MyProductsActivity screen = open();
        MyAdsFragment ads = myAds(screen);
        Product first = (Product) ads.products.get(0);
        long before = createdAt(first.getId());
        // the seed ads are past their expiry: the row's renew button (labelled R.string.remove for an expired ad) renews for free
        TextView renew = shown(row(ads, 0).findViewById(R.id.sort_button), "the row's renew button");
        assertEquals("Remove", renew.getText().toString());
        renew.performClick();
        pump(() -> server.wasCalled("/renew-product") && createdAt(first.getId()) > before, "the ad renewed");

        pump(() -> false, null);
        // the other ad, as the list holds it now (it reloads after the renew)
        long other = 0;
        for (Object o : MyAdsFragment.productAdapter.products) {
            if (((Product) o).getId() != first.getId()) other = ((Product) o).getId();
        }
        long seeded = createdAt(other);
        // select all (the profile header toggles it), Actions, Repost, Apply
        shown(screen, R.id.profile_container).performClick();
        View actionsEntry = shown(screen, R.id.action_layout);
        assertTrue(actionsEntry.isEnabled());
        actionsEntry.performClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        View repost = actions.findViewById(R.id.ll2);
        shown(label(repost, "Repost"), "Repost");
        repost.performClick();
        shown(label(actions.findViewById(R.id.sliderHeader), "Apply"), "Apply").performClick();
        // the progress shows in the dialog while the request is out
        assertEquals(View.VISIBLE, actions.findViewById(R.id.rl_loader).getVisibility());
        pump(() -> !actions.isShowing(), "the bulk repost done");
        assertTrue(createdAt(other) > seeded);
        assertEquals("2 ads updated.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The app bar's entries, bound again on the user's data answer: Repost packages opens the
     * repost packages (the handler's default branch), Ad limit packages the ad-limit packages.
     */
    @Test
    public void appBarPackageEntriesOpenTheirLists() throws Exception {
        MyProductsActivity screen = open();
        TextView followers = screen.findViewById(R.id.followers_count);
        pump(() -> followers.getText().length() > 0, "the header bound from the user's data");
        assertEquals("Repost packages", entryWord(screen, R.id.my_reposts_layout));
        screen.findViewById(R.id.my_reposts_layout).performClick();
        assertEquals(RepostPackageListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ad limit packages", entryWord(screen, R.id.my_favorites_layout));
        screen.findViewById(R.id.my_favorites_layout).performClick();
        assertEquals(AdsLimitPkgListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Typing in My ads' search swaps its search icon for the clear icon (it crashed: nothing set the icon). */
    @Test
    public void typingASearchShowsTheClearIcon() throws Exception {
        MyProductsActivity screen = open();
        shown(screen, R.id.search_icon);
        TextView search = shown(screen, R.id.edt_search);
        search.setText("Toyota");
        shown(screen, R.id.image_search_clear);
        assertEquals(View.GONE, screen.findViewById(R.id.search_icon).getVisibility());
    }

    private static String entryWord(Activity screen, int id) {
        ViewGroup entry = shown(screen, id);
        return ((TextView) shown(entry.getChildAt(0), "the entry's word")).getText().toString();
    }

    /** The auto-renew list (Account overview) shows the user's ads in its frame. */
    @Test
    public void autoRenewListShowsTheUsersAds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoRenewAdListingActivity.class);
        AutoRenewAdListingActivity screen = Robolectric.buildActivity(AutoRenewAdListingActivity.class, intent).setup().get();
        MyAdsFragment ads = (MyAdsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_badge);
        pump(() -> ads.products.size() == 2 && ads.recyclerView.getChildCount() > 0, "the user's ads");
        Product first = (Product) ads.products.get(0);
        assertEquals(first.getProductName(), ((TextView) shown(row(ads, 0).findViewById(R.id.product_title), "the ad's title")).getText().toString());
    }

    private static View row(MyAdsFragment ads, int position) throws Exception {
        pump(() -> ads.recyclerView.findViewHolderForAdapterPosition(position) != null, "row " + position);
        return ads.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private long createdAt(long id) {
        return JsonParser.parseString(server.productJson(id)).getAsJsonObject().get("createdAt").getAsLong();
    }

    private MyProductsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProductsActivity.class);
        MyProductsActivity screen = Robolectric.buildActivity(MyProductsActivity.class, intent).setup().get();
        pump(() -> myAds(screen) != null && !myAds(screen).products.isEmpty(), "the user's ads");
        return screen;
    }

    private static MyAdsFragment myAds(MyProductsActivity screen) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyAdsFragment) return (MyAdsFragment) f;
        }
        return null;
    }
}
