/*
 * Opens the home screen's bids tab and a category's lot list against a local test server, then
 * checks what each shows. The bids tab is found among the host's fragments once its view exists.
 * Category tiles and lot rows are looked up by their visible text among the rows currently laid
 * out. Each opened list is pumped until a named lot row appears before anything is checked. The
 * last two tests change the list directly: one inserts a marker into the lot data, and the other
 * rebinds every row to check that the adapter's kept holders do not grow.
 */
package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.binding.BiddingMainHomeFragment;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import app.auction.list.BidListAdapter;
import app.auction.list.HeaderViewHolder;
import app.auction.list.LotViewHolder;
import stubs.server.StandInServer;

/**
 * J23: the home screen's bids tab (BiddingMainHomeFragment) shows the user's credit, the support
 * button, the auctions banner and the auction categories with their pictures; a category opens
 * BidCategoriesListActivity, whose rows show each live lot's picture, price and time left (a live
 * auction its label), or, when none is live, the ended lots marked as ended. Seed:
 * stubs/server/data/categories.json (bidCategories 60 and 61) and lots.json (3001, 3002 and the
 * live auction 3004 live in 60, 3003 ended in 61).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
// The lot rows' prices are ticker views, measured from the font as drawn.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseAuctionsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server is started for each test and stopped after it in stopServer.
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the first BiddingMainHomeFragment whose view has been created, or null. The view
     * check skips an instance that has no layout yet, and callers pump until this returns
     * non-null.
     */
    private static BiddingMainHomeFragment bidsTab(QatarAuctionHomeTabActivityNew home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BiddingMainHomeFragment && f.getView() != null) return (BiddingMainHomeFragment) f;
        }
        return null;
    }

    /** The category tile showing that name, or null. */
    private static View categoryTile(BiddingMainHomeFragment tab, String name) {
        // Only the grid's attached children are searched, so a tile scrolled out of the laid-out
        // rows is not found. Each row is assumed to have a titleText view.
        RecyclerView grid = tab.getBinding().recyclerView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.titleText);
            if (name.equals(title.getText().toString())) return grid.getChildAt(i);
        }
        return null;
    }

    /** The lot row showing that name, or null. */
    private static LotViewHolder lotRow(BidCategoriesListActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.recycler_categories);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            // Matches on the text of getBidCountText, which in these rows shows the lot's name.
            // Holders of any other type, such as header rows, are skipped.
            if (h instanceof LotViewHolder && ((LotViewHolder) h).getBidCountText().getText().toString().equals(name)) {
                return (LotViewHolder) h;
            }
        }
        return null;
    }

    /** The property auctions category's list, which has no live lots. */
    private static Intent propertyAuctions() {
        // Category 61 is the one with no live lots, so this intent leads the screen to list its
        // ended lots.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidCategoriesListActivity.class);
        intent.putExtra("category_id", "61");
        intent.putExtra("category_name", "Property auctions");
        return intent;
    }

    private static BidCategoriesListActivity openCategory(Intent intent, String firstLot) throws Exception {
        BidCategoriesListActivity screen = Robolectric.buildActivity(BidCategoriesListActivity.class, intent).setup().visible().get();
        // Blocks until the named lot's row is laid out, so callers can read rows and holders
        // straight away.
        pump(() -> lotRow(screen, firstLot) != null, "the category's lots");
        return screen;
    }

    @Test
    public void bidsTabShowsCategoriesAndCreditAndOpensACategorysLiveLots() throws Exception {
        StandInTesting.signIn(server, "771000002");
        UserHelper.setRegistered(true);
        // Gives user 1002 a credit of 750. The tab's credit text is later awaited until it
        // contains "750".
        server.setCredit(1002, 750);
        QatarAuctionHomeTabActivityNew host = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class).setup().visible().get();
        shown(host, R.id.bidsTab).performClick();
        pump(() -> bidsTab(host) != null, "the bids tab");
        BiddingMainHomeFragment tab = bidsTab(host);
        // Waits for both the credit text and the "Car auctions" tile before any visibility checks,
        // so neither is read while still empty.
        pump(() -> tab.getBinding().textView3.getText().toString().contains("750")
                && categoryTile(tab, "Car auctions") != null, "the credit and the categories");
        shown(tab.getBinding().textView3, "the credit");
        shown(tab.getBinding().imageView1, "the support button");
        // the auctions banner (/get-banners-by-types, the app keeps those of mainType "Bidding")
        pump(() -> tab.getBinding().relativeLayout1.isShown(), "the auctions banner");
        shown(tab.getBinding().viewPager, "the auctions banner");
        View cars = categoryTile(tab, "Car auctions");
        ImageView carsImage = shown(cars.findViewById(R.id.categoryImage), "the category's image");
        // The tile's image view can be shown before its picture arrives, so the drawable is
        // awaited on its own.
        pump(() -> carsImage.getDrawable() != null, "the category's picture");
        shown(categoryTile(tab, "Property auctions"), "the other category");

        cars.performClick();
        // Robolectric records the intent that the tile's click starts but does not launch the
        // activity. The test reads the category id from that intent, then builds the list screen
        // from it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("60", intent.getStringExtra("category_id"));
        BidCategoriesListActivity screen = openCategory(intent, "Nissan Patrol 2015");
        shown(screen, R.id.tv_title);
        LotViewHolder nissan = lotRow(screen, "Nissan Patrol 2015");
        assertEquals("10,500", shown(nissan.getPriceView(), "the lot's price").getText());
        // The pattern accepts any counts, for example "2d 3h 14m 5s", because the seconds change
        // while the test runs.
        assertTrue(shown(nissan.getTimerText(), "the time left").getText().toString().matches("\\d+d \\d+h \\d+m \\d+s"));
        LotViewHolder live = lotRow(screen, "Mercedes G-Class 2019");
        assertEquals("Live auction now", shown(live.getTimerText(), "the live auction's label").getText().toString());
        shown(live.getWinnerIconView(), "the live mark");
        shown(live.getStatusIconView(), "the live auction's picture");
        // (the lists load the pictures' low-resolution copies here)
        pump(() -> server.requestLog().contains("GET /img/lot3004-low.jpg -> 200"), "the live auction's picture served");
        shown(lotRow(screen, "Toyota Hilux 2012").itemView, "the third live lot");
    }

    @Test
    public void aCategoryWithoutLiveLotsListsItsEndedLots() throws Exception {
        BidCategoriesListActivity screen = openCategory(propertyAuctions(), "Land plot 500 m2");
        assertTrue(server.wasCalled("/bidding/get-categories-end-lots"));
        LotViewHolder ended = lotRow(screen, "Land plot 500 m2");
        // bound as ended; the list's refresh (a java.util.Timer, each second of wall time) then reads its time left, Completed
        String timer = shown(ended.getTimerText(), "the ended text").getText().toString();
        // Both texts are accepted because the once-a-second refresh may or may not have replaced
        // the bound text before this read.
        assertTrue(timer, timer.equals(screen.getString(R.string.auction_ended_text)) || timer.equals(screen.getString(R.string.completed)));
        assertEquals("Ended", shown(ended.getLotNameText(), "the lot's status").getText().toString());
        shown(ended.getStatusIconAltView(), "the ended mark");
        // Ended rows keep their price layout hidden.
        assertFalse(ended.getPriceLayout().isShown());
    }

    @Test
    public void aBidStartMarkerAmongTheLotsShowsAsAHeaderRow() throws Exception {
        BidCategoriesListActivity screen = openCategory(propertyAuctions(), "Land plot 500 m2");
        RecyclerView list = screen.findViewById(R.id.recycler_categories);
        // Takes the position just before the last lot. With a single lot, size 1 gives position 0,
        // so the marker lands ahead of it.
        int marker = screen.getLots().size() - 1;
        screen.getLots().add(marker, 3);
        // Notifying one inserted position makes the adapter create and bind a row only there,
        // without rebinding the rows already shown.
        screen.adapter.notifyItemInserted(marker);
        // The holder at the marker's position must be a HeaderViewHolder, which shows the adapter
        // picked the header view type for the value 3.
        pump(() -> list.findViewHolderForAdapterPosition(marker) instanceof HeaderViewHolder, "the marker's row");
        shown(list.findViewHolderForAdapterPosition(marker).itemView, "the marker's row");
        // The lot is still found after the insert, now one place below the header row.
        shown(lotRow(screen, "Land plot 500 m2").itemView, "the lot after the marker");
    }

    @Test
    public void lotRowsBoundAgainAreKeptOnceForTheTimers() throws Exception {
        BidListAdapter adapter = openCategory(propertyAuctions(), "Land plot 500 m2").adapter;
        // Records how many holders the adapter keeps after the list's first binding.
        int lotRows = adapter.getViewHolderList().size();
        for (int i = 0; i < 2; i++) {
            // notifyDataSetChanged rebinds every row. Doing it twice, with pumping after each,
            // would show up as a larger list if a rebound holder were added again.
            adapter.notifyDataSetChanged();
            pump(() -> false, null);
        }
        // The same size after two rebinds means each lot row's holder is kept only once for the
        // timers.
        assertEquals(lotRows, adapter.getViewHolderList().size());
    }
}
