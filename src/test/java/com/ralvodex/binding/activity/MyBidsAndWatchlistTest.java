package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.StandInTesting;

import app.bidding.CategoryTabFragment;
import app.bidding.WatchlistFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StandInServer;

/**
 * J25: the my-bids tabs (BidMyBidsTabActivity with CategoryTabFragment) and the watchlist
 * (BidWatchlistActivity with WatchlistFragment): a watched lot is listed from the stand-in and its
 * row's delete button, once confirmed, takes it off the stand-in's watchlist and the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBidsAndWatchlistTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myBidsScreenShowsItsFourListingTabs() throws Exception {
        BidMyBidsTabActivity screen = Robolectric.buildActivity(BidMyBidsTabActivity.class).setup().get();
        pump(() -> false, null);
        CategoryTabFragment tabs = (CategoryTabFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = (ViewPager) tabs.getBinding().getViewPager();
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void watchlistListsTheWatchedLotAndRemovesIt() throws Exception {
        StandInTesting.postAsUser(server, "/bidding/add-lot-watchList/3002", "");
        BidWatchlistActivity screen = Robolectric.buildActivity(BidWatchlistActivity.class).setup().get();
        WatchlistFragment list = (WatchlistFragment) screen.getSupportFragmentManager().getFragments().get(0);
        pump(() -> list.getAdapter() != null && list.getItems().size() == 1, "the watched lot");
        assertEquals("3002", list.getItems().get(0).getLotId());

        RecyclerView rows = (RecyclerView) list.binding.fifth;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ralvodex.mzadyemen.R.id.watchlistItem_deleteFavorite).performClick();
        ShadowActivity.IntentForResult confirm = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(confirm.intent, Activity.RESULT_OK, null);
        pump(() -> list.getItems().isEmpty(), "the lot off the list");
        assertTrue(server.wasCalled("/bidding/remove-lot-watchlist/3002"));
        assertEquals(View.VISIBLE, ((View) list.binding.third).getVisibility());
    }
}
