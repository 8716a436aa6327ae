/*
 * Exercises the my-bids tabs screen and the watchlist screen under Robolectric against a local
 * server, with a signed-in, registered user set up before each test. Each test seeds data by
 * posting as that user (a bid, or lots added to the watchlist) before the screen opens, then waits
 * with pump for the asynchronous loads. Rows are found through helpers: myBidRow goes through the
 * current ViewPager page's fragment, and watchedRow goes by adapter position. removeRow deletes a
 * row by answering the confirmation screen with RESULT_OK, and bidArrives sends a BID_NOTIFICATION
 * local broadcast. The later watchlist tests check that the refresh and pushed bids land on the
 * right lot's row after a removal, and that rebinding does not duplicate the adapter's kept
 * holders.
 */
package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.widgets.SlidingTabLayout;
import com.robinhood.ticker.TickerView;

import app.auction.list.LotViewHolder;
import app.auction.list.WatchlistAdapter;
import app.bidding.CategoryTabFragment;
import app.bidding.WatchlistFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StandInServer;

/**
 * J25: the my-bids tabs (BidMyBidsTabActivity with CategoryTabFragment: one page of the user's
 * bids per listing type, from /bidding/get-my-bids) and the watchlist (BidWatchlistActivity with
 * WatchlistFragment). Sara Homes (1002) bids on lot 3001, a public auction: its tab lists the lot,
 * whose row opens the lot page for request 787 and takes the price the page hands back. A
 * watched lot's row delete button, once confirmed, takes it off the stand-in's watchlist and the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
// The lot rows' prices are ticker views, measured from the font as drawn.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyBidsAndWatchlistTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        // Marks the user registered, after signing in at the server.
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The row of the my-bids page on screen that shows that lot, or null. */
    private static LotViewHolder myBidRow(BidMyBidsTabActivity screen, String lotName) {
        CategoryTabFragment tabs = (CategoryTabFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pager = (ViewPager) tabs.getBinding().getViewPager();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the fragment of the tab currently selected.
        Fragment page = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pager.getCurrentItem());
        // Null until that page exists and has inflated its view, so callers can poll for the row
        // with pump.
        if (page == null || page.getView() == null) return null;
        RecyclerView list = page.getView().findViewById(R.id.my_bids_list);
        // Only rows currently laid out are searched; a row scrolled off the screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            LotViewHolder row = (LotViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // The lot name is compared with the text of the view that getBidCountText returns.
            if (lotName.equals(row.getBidCountText().getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void myBidsTabListsTheUsersLotAndItsRowOpensTheLot() throws Exception {
        // Credit for user 1002 before the bid is posted as the signed-in user.
        server.setCredit(1002, 5000);
        StandInTesting.postAsUser(server, "/bidding/add-bid", "productId=3001&bidAmount=11000");
        BidMyBidsTabActivity screen = Robolectric.buildActivity(BidMyBidsTabActivity.class).setup().visible().get();
        pump(() -> false, null);
        CategoryTabFragment tabs = (CategoryTabFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        SlidingTabLayout strip = (SlidingTabLayout) tabs.getBinding().getTabLayout();
        shown(strip, "the tab strip");
        TextView publicTab = null;
        // Picks the tab whose text matches the public_book string; if several match, the last one
        // wins.
        for (int i = 0; i < strip.tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) strip.tabStrip.getChildAt(i);
            if (tab.getText().toString().equals(screen.getString(R.string.public_book))) publicTab = tab;
        }
        shown(publicTab, "the public auction tab").performClick();
        pump(() -> myBidRow(screen, "Nissan Patrol 2015") != null, "the user's lot on the public auction tab");
        assertTrue("the tapped tab shows as selected", publicTab.isSelected());
        LotViewHolder row = myBidRow(screen, "Nissan Patrol 2015");
        // The 11000 bid shows as "11,000" in the row's price.
        assertEquals("11,000", shown(row.getPriceView(), "the lot's price").getText());

        // Another bid raises the price; the lot page opened from the row hands its lot back.
        StandInTesting.postAsUser(server, "/bidding/add-bid", "productId=3001&bidAmount=11500");
        // The row starts the lot page for a result with request code 787 and the lot id as
        // "bidId".
        shown(row.itemView, "the row").performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(787, opened.requestCode);
        assertEquals("3001", opened.intent.getStringExtra("bidId"));
        // Robolectric only records started activities, so the test builds the lot page itself from
        // the captured intent.
        BidDetailsActivity lot = Robolectric.buildActivity(BidDetailsActivity.class, opened.intent).setup().visible().get();
        pump(() -> "11,500".equals(lot.binding.tvCurrentPrice.getText().toString()), "the lot page with the new price");
        lot.onBackPressed();
        // Going back sets the lot page's result, which receiveResult then hands to the tabs screen
        // under the captured request.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(lot).getResultCode(), shadowOf(lot).getResultIntent());
        // The row then shows the page's newer 11500 price as "11,500".
        pump(() -> "11,500".equals(myBidRow(screen, "Nissan Patrol 2015").getPriceView().getText()), "the row's new price");
    }

    @Test
    public void watchlistListsTheWatchedLotAndRemovesIt() throws Exception {
        StandInTesting.postAsUser(server, "/bidding/add-lot-watchList/3002", "");
        // Waits for the single watched lot's row.
        BidWatchlistActivity screen = openWatchlist(1);
        WatchlistFragment list = watchlist(screen);
        RecyclerView rows = (RecyclerView) list.binding.fifth;
        View row = rows.getChildAt(0);
        assertEquals("Toyota Hilux 2012", shown((TextView) row.findViewById(R.id.watchlistItem_title), "the lot's name").getText().toString());

        shown(row.findViewById(R.id.watchlistItem_deleteFavorite), "the delete button").performClick();
        ShadowActivity.IntentForResult confirm = shadowOf(screen).getNextStartedActivityForResult();
        // Answers the confirmation as if the user had agreed.
        shadowOf(screen).receiveResult(confirm.intent, Activity.RESULT_OK, null);
        // The empty-state view only shows once the list is empty.
        pump(() -> ((View) list.binding.third).isShown(), "the empty watchlist");
        assertTrue(server.wasCalled("/bidding/remove-lot-watchlist/3002"));
        shown((TextView) ((ViewGroup) list.binding.third).getChildAt(0), "the empty watchlist's text");
        assertFalse(rows.isShown());
    }

    private static WatchlistFragment watchlist(BidWatchlistActivity screen) {
        // Takes the first fragment in the activity's manager to be the watchlist.
        return (WatchlistFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    /** Opens the watchlist and waits for that many rows. */
    private static BidWatchlistActivity openWatchlist(int rowCount) throws Exception {
        BidWatchlistActivity screen = Robolectric.buildActivity(BidWatchlistActivity.class).setup().visible().get();
        RecyclerView rows = (RecyclerView) watchlist(screen).binding.fifth;
        // Counts laid-out children, so a row count larger than fits on the screen would never be
        // reached.
        pump(() -> rows.getChildCount() == rowCount, "the watched lots");
        return screen;
    }

    /** The row bound to the watched lot of that name, or null. */
    private static View watchedRow(BidWatchlistActivity screen, String lotName) {
        RecyclerView rows = (RecyclerView) watchlist(screen).binding.fifth;
        // Positions without a laid-out holder return null and are skipped.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            if (h != null && lotName.equals(((TextView) h.itemView.findViewById(R.id.watchlistItem_title)).getText().toString())) return h.itemView;
        }
        return null;
    }

    /** Deletes the row at that position from the watchlist, confirmed, and waits until the list has settled. */
    private static void removeRow(BidWatchlistActivity screen, int position) throws Exception {
        WatchlistFragment list = watchlist(screen);
        RecyclerView rows = (RecyclerView) list.binding.fifth;
        // The expected count is computed before the click, from the fragment's items.
        int left = list.getItems().size() - 1;
        shown(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.watchlistItem_deleteFavorite), "the delete button").performClick();
        ShadowActivity.IntentForResult confirm = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(confirm.intent, Activity.RESULT_OK, null);
        // Waits on the items, the laid-out children and the end of animations, so the removed
        // row's view is gone before rows are looked up.
        pump(() -> list.getItems().size() == left && rows.getChildCount() == left && !rows.isAnimating(), "the row removed");
    }

    private static void bidArrives(BidWatchlistActivity screen, String lotId, String highestBid, String bidCount) throws Exception {
        // The lot id, highest bid and bid count all travel as string extras.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("BID_NOTIFICATION")
                .putExtra("productId", lotId).putExtra("highestBid", highestBid).putExtra("bidCount", bidCount));
        pump(() -> false, null);
    }

    @Test
    public void aBidAfterTheLastRowIsRemovedShowsOnTheRowLeft() throws Exception {
        StandInTesting.postAsUser(server, "/bidding/add-lot-watchList/3001", "");
        StandInTesting.postAsUser(server, "/bidding/add-lot-watchList/3002", "");
        BidWatchlistActivity screen = openWatchlist(2);
        // Removes the second of the two rows, leaving one row.
        removeRow(screen, 1);
        bidArrives(screen, "3001", "12000", "3");
        View nissan = watchedRow(screen, "Nissan Patrol 2015");
        // The ticker shows the pushed amount unformatted, "12000", and the bid count lands in the
        // view with id watchlistItem_endTime.
        assertEquals("12000", ((TickerView) nissan.findViewById(R.id.watchlistItem_bidAmount)).getText());
        assertEquals("3", ((TextView) nissan.findViewById(R.id.watchlistItem_endTime)).getText().toString());
    }

    @Test
    public void rowsBelowARemovedOneKeepTheirOwnLotsTimeAndBids() throws Exception {
        StandInTesting.postAsUser(server, "/bidding/add-lot-watchList/3001", "");
        StandInTesting.postAsUser(server, "/bidding/add-lot-watchList/3002", "");
        StandInTesting.postAsUser(server, "/bidding/add-lot-watchList/3004", "");
        BidWatchlistActivity screen = openWatchlist(3);
        // Removing the first of three rows shifts the other two up one position, and each must
        // still show its own lot's data.
        removeRow(screen, 0);
        // one tick of the rows' refresh
        watchlist(screen).getAdapter().getRunnable().run();
        View toyota = watchedRow(screen, "Toyota Hilux 2012");
        View mercedes = watchedRow(screen, "Mercedes G-Class 2019");
        // Only the 3004 row reads "Live auction now" after the refresh tick.
        assertEquals("Live auction now", ((TextView) mercedes.findViewById(R.id.watchlistItem_date)).getText().toString());
        assertFalse(((TextView) toyota.findViewById(R.id.watchlistItem_date)).getText().toString().equals("Live auction now"));

        // A bid for 3004 must update only that lot's row.
        bidArrives(screen, "3004", "25000", "7");
        assertEquals("25000", ((TickerView) mercedes.findViewById(R.id.watchlistItem_bidAmount)).getText());
        assertFalse(((TickerView) toyota.findViewById(R.id.watchlistItem_bidAmount)).getText().equals("25000"));
    }

    @Test
    public void rowsBoundAgainAreKeptOnceForTheRefresh() throws Exception {
        StandInTesting.postAsUser(server, "/bidding/add-lot-watchList/3001", "");
        StandInTesting.postAsUser(server, "/bidding/add-lot-watchList/3002", "");
        BidWatchlistActivity screen = openWatchlist(2);
        WatchlistAdapter adapter = watchlist(screen).getAdapter();
        // Two full rebinds of the list, each followed by pumping.
        for (int i = 0; i < 2; i++) {
            adapter.notifyDataSetChanged();
            pump(() -> false, null);
        }
        // Still one kept holder per row, however many times the rows are bound.
        assertEquals(2, adapter.getHolders().size());
    }
}
