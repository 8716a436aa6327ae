package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldetro.pro.uikit.UserHelper;
import com.google.gson.JsonParser;
import com.ralvodex.models.Product;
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

import stubs.server.StandInServer;

/**
 * J13, managing one's ads: MyProductsActivity (opened as More → My products opens it) lists the
 * user's ads from the stand-in in MyAdsFragment; deleting one (after the confirmation) and
 * renewing one are applied there, and so is a bulk repost (/modify-ads-action).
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
        Product first = (Product) ads.products.get(0);
        ads.onDeleteAdvPressed(0, first, first.getProductName());
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmationDialog.class.getName(), confirm.getComponent().getClassName());
        shadowOf(screen).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("position", 0));

        pump(() -> server.productJson(first.getId()) == null, "the ad deleted at the stand-in");
        pump(() -> ads.products.size() == 1, "the ad gone from the list");
    }

    @Test
    public void freeRenewAndBulkRepostAreApplied() throws Exception {
        MyProductsActivity screen = open();
        MyAdsFragment ads = myAds(screen);
        Product first = (Product) ads.products.get(0);
        long before = createdAt(first.getId());
        ads.onRefreshAdvPressed(0, first, first.getProductName(), true);
        pump(() -> server.wasCalled("/renew-product") && createdAt(first.getId()) > before, "the ad renewed");

        pump(() -> false, null);
        // the other ad, as the list holds it now (it reloads after the renew)
        Product second = null;
        for (Object o : MyAdsFragment.productAdapter.products) {
            if (((Product) o).getId() != first.getId()) second = (Product) o;
        }
        second.setSelectedAd(true);
        long other = second.getId();
        long seeded = createdAt(other);
        screen.renewAction = "repost";
        screen.submitSelectedProducts();
        pump(() -> createdAt(other) > seeded, "the selected ad reposted at the stand-in");
        assertTrue(server.wasCalled("/modify-ads-action"));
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
