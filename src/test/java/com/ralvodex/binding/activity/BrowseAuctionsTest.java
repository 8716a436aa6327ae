package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.binding.BiddingMainHomeFragment;
import com.ralvodex.binding.model.BidDetail;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * J23: the home screen's bids tab (BiddingMainHomeFragment) lists the auction
 * categories and the user's credit; a category opens BidCategoriesListActivity, which lists its
 * live lots, or its ended lots when none is live. Seed: stubs/server/data/categories.json
 * (bidCategories 60 and 61) and lots.json (3001 and 3002 live in 60, 3003 ended in 61).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseAuctionsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static BiddingMainHomeFragment bidsTab(QatarAuctionHomeTabActivityNew home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BiddingMainHomeFragment && f.getView() != null) return (BiddingMainHomeFragment) f;
        }
        return null;
    }

    private static List<String> lotIds(BidCategoriesListActivity screen) {
        List<String> ids = new ArrayList<>();
        for (Object o : screen.getLots()) if (o instanceof BidDetail) ids.add(((BidDetail) o).getLotId());
        return ids;
    }

    private static BidCategoriesListActivity openCategory(Intent intent) throws Exception {
        BidCategoriesListActivity screen = Robolectric.buildActivity(BidCategoriesListActivity.class, intent).setup().get();
        pump(() -> !lotIds(screen).isEmpty(), "the category's lots");
        pump(() -> false, null);
        return screen;
    }

    @Test
    public void bidsTabShowsCategoriesAndCreditAndOpensACategorysLiveLots() throws Exception {
        StandInTesting.signIn(server, "771000002");
        UserHelper.setRegistered(true);
        server.setCredit(1002, 750);
        // The home screen's bids tab shows the fragment.
        QatarAuctionHomeTabActivityNew host = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class).setup().get();
        host.findViewById(R.id.bidsTab).performClick();
        pump(() -> bidsTab(host) != null, "the bids tab");
        BiddingMainHomeFragment tab = bidsTab(host);
        pump(() -> tab.getCreditDetail() != null && tab.getBinding().recyclerView.getAdapter() != null
                && tab.getBinding().recyclerView.getAdapter().getItemCount() == 2, "the categories and the credit");
        assertTrue(tab.getBinding().textView4.getText().toString().contains("750"));

        RecyclerView grid = tab.getBinding().recyclerView;
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("60", intent.getStringExtra("category_id"));

        BidCategoriesListActivity screen = openCategory(intent);
        assertEquals(List.of("3001", "3002"), lotIds(screen));
    }

    @Test
    public void aCategoryWithoutLiveLotsListsItsEndedLots() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidCategoriesListActivity.class);
        intent.putExtra("category_id", "61");
        intent.putExtra("category_name", "Property auctions");
        BidCategoriesListActivity screen = openCategory(intent);
        assertEquals(List.of("3003"), lotIds(screen));
        assertTrue(server.wasCalled("/bidding/get-categories-end-lots"));
    }
}
