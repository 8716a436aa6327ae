package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralvodex.binding.activity.BidDetailsActivity;
import com.ralvodex.binding.model.BidDetail;
import com.ralvodex.models.Product;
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
 * An ad's details and an auction lot's details: each screen, opened with the extras its callers
 * put, asks the stand-in backend (/get-product-details, /bidding/get-bidding-product-details)
 * and its response handler parses the answer into the model the screen holds. Expected values
 * are the seed data (stubs/server/data/products.json, lots.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductAndLotDetailsTest {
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
    public void productDetailsScreenHoldsTheServedAd() throws Exception {
        // As PromotedAdsViewHolder opens it: PRODUCT_ID as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("PRODUCT_ID", 2001);
        ProductDetailsActivity screen = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        pump(() -> screen.product != null, "the product details");
        Product product = screen.product;
        assertEquals(2001, product.getId());
        assertEquals("Toyota Land Cruiser 2018", product.getProductNameEnglish());
        assertEquals("45000", product.getProductPrice());
    }

    @Test
    public void bidDetailsScreenHoldsTheServedLot() throws Exception {
        // As the watchlist opens it: bidId (a numeric string) and the row position.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidDetailsActivity.class);
        intent.putExtra("bidId", "3001");
        intent.putExtra("lotPosition", 0);
        BidDetailsActivity screen = Robolectric.buildActivity(BidDetailsActivity.class, intent).setup().get();
        pump(() -> screen.getBidDetail() != null, "the lot details");
        BidDetail lot = screen.getBidDetail();
        assertEquals("3001", lot.getLotId());
        assertEquals("Nissan Patrol 2015", lot.getLotName());
        assertEquals(10000.0, lot.getLotStartPrice(), 0.001);
        assertEquals(10500.0, lot.getLotHighestBid(), 0.001);
        assertEquals(1, lot.getBidsCount());
        assertEquals(250.0, lot.getMinIncrementAmount(), 0.001);
    }
}
