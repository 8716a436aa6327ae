/*
 * Opens AddEditAdvertiseActivity in edit mode for seed ad 2004, with the extras My Ads sends, and
 * waits until the ad has loaded into the form. Each test then changes a field and submits, or taps
 * a toggle. The stored ad is read back from the StandInServer as JSON through productJson, and the
 * handed-back Product is read from the result intent. Setup signs the user in, marks them
 * registered and caches the country code, currencies and categories before the screen opens, so
 * the form finds what the splash and home screens would have left.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * J12, editing an existing ad: AddEditAdvertiseActivity opened from My Ads (MyAdsFragment
 * onEditAdvPressed extras) loads the ad from the stand-in into the form; a changed title goes out
 * through ProductUploader and the stand-in keeps it, and the screen hands the reloaded ad back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAdTest {
    /** Sara Homes' (771000002) Samsung Galaxy S21 in Electronics, from the seed data. */
    private static final int AD = 2004;
    /**
     * Created anew for each test; productJson reads the ad as the server currently stores it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        UserHelper.setRegistered(true);
        // the activation screen keeps the user's country (Yemen) with the user
        UserHelper.saveUserCountryCode("+967");
        // cached by the splash and the home screen before any ad is edited
        StandInTesting.keepCurrencies(server);
        // The category tree is fetched from the server and cached as a string under "Categories".
        SharedPreferencesHelper.getInstance().setString("Categories",
                StandInTesting.post(server, "/get-categories-all-projects", "").toString());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void changedTitleIsStoredAndTheReloadedAdGoesBack() throws Exception {
        AddEditAdvertiseActivity screen = open();
        // The title field shows the seeded title only after the ad has loaded.
        assertEquals("Samsung Galaxy S21", shown(screen.getNameEnglishField().editText, "the title").getText().toString());
        screen.getNameEnglishField().setText("Samsung Galaxy S21 Ultra");
        assertEquals("Save changes", shown(screen.getSubmitButton().titleText, "the save button").getText().toString());
        screen.getSubmitButton().performClick();

        // The screen finishes only after the upload is done and its result is set.
        pump(screen::isFinishing, "the edited ad handed back");
        JsonObject ad = JsonParser.parseString(server.productJson(AD)).getAsJsonObject();
        assertEquals("Samsung Galaxy S21 Ultra", ad.get("productNameEnglish").getAsString());
        // The ad's single image survives an edit that changes only the title.
        assertEquals(1, ad.getAsJsonArray("productImages").size());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // "PRODUCT_DATA" carries the ad as reloaded after saving, so the new title shows in it.
        Product back = shadowOf(screen).getResultIntent().getParcelableExtra("PRODUCT_DATA");
        assertEquals("Samsung Galaxy S21 Ultra", back.getProductNameEnglish());
    }

    @Test
    public void englishOnlyAdIsStored() throws Exception {
        AddEditAdvertiseActivity screen = open();
        // Delivers a result with "result" = "en" for request code 1 before the title is changed.
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result", "en"));
        screen.getNameEnglishField().setText("Samsung Galaxy S21 FE");
        screen.getSubmitButton().performClick();
        pump(screen::isFinishing, "the edited ad handed back");
        JsonObject ad = JsonParser.parseString(server.productJson(AD)).getAsJsonObject();
        assertEquals("Samsung Galaxy S21 FE", ad.get("productNameEnglish").getAsString());
    }

    @Test
    public void aPriceBeyondTheIntRangeIsStored() throws Exception {
        AddEditAdvertiseActivity screen = open();
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so it arrives unchanged only if it
        // never passes through an int.
        screen.getPriceField().setText("3000000000");
        screen.getSubmitButton().performClick();
        pump(screen::isFinishing, "the edited ad handed back");
        // The price is compared as a string, so no parsing on the test side can hide a change.
        assertEquals("3000000000", JsonParser.parseString(server.productJson(AD)).getAsJsonObject()
                .get("productPrice").getAsString());
    }

    @Test
    public void emptyTitleIsRefusedAndNothingIsSent() throws Exception {
        AddEditAdvertiseActivity screen = open();
        screen.getNameEnglishField().setText("");
        screen.getSubmitButton().performClick();
        // No condition is awaited; pending work gets time to run, so any request would have been
        // sent before the check below.
        pump(() -> false, null);
        assertEquals(screen.getString(R.string.validation_valid_arabic), ShadowToast.getTextOfLatestToast());
        // Nothing reached the server: the refusal happens before any upload.
        assertFalse(server.wasCalled("/add-advertisement"));
    }

    @Test
    public void autoRenewToggleIsStored() throws Exception {
        AddEditAdvertiseActivity screen = open();
        shown(screen.getAutoRenewIcon(), "the auto-renew box").performClick();
        // Tapping the box alone saves the setting, with no submit; the test waits for
        // "autoRenew":1 in the stored ad.
        pump(() -> server.productJson(AD).contains("\"autoRenew\":1"), "auto renew on at the stand-in");
        // The screen's own field agrees with the server.
        assertEquals(1, screen.autoRenew);
    }

    private AddEditAdvertiseActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditAdvertiseActivity.class);
        // The ad id goes as an int under "PRODUCT_ID".
        intent.putExtra("PRODUCT_ID", AD);
        intent.putExtra("PRODUCT_LANG", "en");
        intent.putExtra("PRODUCT_ISAD", "0");
        intent.putExtra("IS_EDIT_ADVERTISE", true);
        intent.putExtra("FROM_MYAD", true);
        intent.putExtra("position", 0);
        AddEditAdvertiseActivity screen = Robolectric.buildActivity(AddEditAdvertiseActivity.class, intent).setup().get();
        // Waits for the ad to load, then lets the remaining work settle, so tests start from a
        // filled form.
        pump(() -> screen.loadedProduct != null, "the ad loaded into the form");
        pump(() -> false, null);
        return screen;
    }
}
