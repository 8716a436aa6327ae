/*
 * Calls each handler kind directly with hand-built JSON answers, then checks what the handler left
 * behind: preference values, the latest toast, view visibility, started intents and the pay-button
 * flag. A fresh server runs for each test, so screens launched with Robolectric can load their
 * data. Within a test the calls run in order, and each check depends on the state the previous
 * call left.
 */
package app.bidding;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;

import app.filter.JsonResponseHandler;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.eltavik.ecomm.CustomLannotixActivity;
import com.ralvodex.binding.activity.BidRefundActivity;
import com.ralvodex.binding.activity.PaymentActivity;
import com.ralvodex.mzadyemen.activities.CompanyRegisterActivity;
import com.ralvodex.mzadyemen.activities.CountrySelectionActivity;
import com.ralvodex.mzadyemen.activities.SuccessActivity;
import com.ralvodex.mzadyemen.StandInTesting;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * The branch rules of the two shared multi-kind response handlers: the bidding ResponseCallback
 * (kind 14 full-screen banners, 17 refund request, 18 payment SDK token) and the filter
 * JsonResponseHandler (13 company registration, 14 country list). Answers are shaped like the
 * stand-in backend's; the host screens are launched with Robolectric against that backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackBranchesTest {
    /**
     * The handlers are given an empty header array in every call here.
     */
    private static final Header[] NO_HEADERS = new Header[0];
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test keeps one test's requests from affecting another.
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        // JUnit runs @After even when an assertion failed, so the server is always stopped.
        server.stop();
    }

    /** Kind 14: only a status 0 answer is cached for showFullScreenBanner; the splash goes on after every answer. */
    @Test
    public void fullScreenBannersCachedOnlyOnGoodAnswerAndSplashAlwaysContinues() throws Exception {
        // The first empty-string check assumes FULL_BANNER_DATA is not yet stored in this shared
        // preferences instance.
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        List<Object> continued = new ArrayList<>();
        // Each time the handler lets the splash go on, it adds one entry, so the list size counts
        // the answers handled.
        ActivityResultCallback<Object> splash = continued::add;

        JSONObject refused = new JSONObject("{\"status\":1,\"message\":\"No banners.\",\"banner\":[]}");
        // A status 1 answer stores nothing, but the splash still goes on once.
        new ResponseCallback(14, prefs, splash).onSuccess(200, NO_HEADERS, refused);
        assertEquals("", prefs.getString("FULL_BANNER_DATA", ""));
        assertEquals(1, continued.size());

        // The failure path also lets the splash go on, which brings the count to 2.
        new ResponseCallback(14, prefs, splash).onFailure(500, NO_HEADERS, "Server error", new Exception());
        assertEquals("", prefs.getString("FULL_BANNER_DATA", ""));
        assertEquals(2, continued.size());

        JSONObject good = new JSONObject("{\"status\":0,\"message\":\"\",\"banner\":[{\"id\":\"701\",\"position\":\"1\","
                + "\"targetCatId\":\"1\",\"subCategoryId\":\"\",\"bannerImageEn\":\"http://127.0.0.1/img/fs.jpg\"}]}");
        new ResponseCallback(14, prefs, splash).onSuccess(200, NO_HEADERS, good);
        // The cached value must equal the answer's exact toString() output, not just contain the
        // banner.
        assertEquals(good.toString(), prefs.getString("FULL_BANNER_DATA", ""));
        assertEquals(3, continued.size());
    }

    /** Kind 17: a refused request shows the server's reason and keeps the amount; a sent one clears it and reloads the list. */
    @Test
    public void refundRequestRefusedShowsReasonSentClearsAmountAndReloads() throws Exception {
        // setup() drives the screen through create, start and resume before the handler is called.
        BidRefundActivity activity = Robolectric.buildActivity(BidRefundActivity.class).setup().get();
        // In this screen's binding, the field named payload is the amount input and the field
        // named url is the loader view.
        EditText amount = (EditText) activity.binding.payload;
        View loader = (View) activity.binding.url;
        amount.setText("500");

        // The loader is shown first, so the later GONE check proves the handler hid it.
        loader.setVisibility(View.VISIBLE);
        new ResponseCallback(17, activity, "500").onSuccess(200, NO_HEADERS,
                new JSONObject("{\"status\":1,\"message\":\"The amount is more than your available credit.\",\"whats_app_number\":\"\"}"));
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals("The amount is more than your available credit.", ShadowToast.getTextOfLatestToast());
        // After a refusal the entered amount stays in place, so the user can correct it.
        assertEquals("500", amount.getText().toString());

        new ResponseCallback(17, activity, "500").onSuccess(200, NO_HEADERS,
                new JSONObject("{\"status\":0,\"message\":\"Your refund request was sent.\",\"whats_app_number\":\"\"}"));
        assertEquals("Your refund request was sent.", ShadowToast.getTextOfLatestToast());
        // A sent request empties the amount field.
        assertEquals("", amount.getText().toString());
        // loadRefundRequests shows the loader while the list reloads.
        assertEquals(View.VISIBLE, loader.getVisibility());
    }

    /** Kind 18: a refused token or a failed request re-enables the pay button; a token opens the payment SDK screen. */
    @Test
    public void paymentTokenRefusalOrFailureReenablesPayButtonAndTokenOpensSdk() throws Exception {
        // The screen is started with amount 100 and current credit 0 as string extras.
        Intent start = new Intent().putExtra("amount", "100").putExtra("current_credit_amt", "0");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, start).setup().get();
        // Drops the activities started during setup, so later peeks see only what the handler
        // starts.
        shadowOf(activity).clearNextStartedActivities();

        // The flag is cleared before each call, so reading true afterwards shows the handler
        // re-enabled the button.
        activity.isBtnClickedEnable = false;
        new ResponseCallback(18, activity, "Visa").onSuccess(200, NO_HEADERS,
                new JSONObject("{\"success\":1,\"status\":1,\"message\":\"Online payment is not available.\"}"));
        assertTrue(activity.isBtnClickedEnable);
        assertEquals("Online payment is not available.", ShadowToast.getTextOfLatestToast());

        activity.isBtnClickedEnable = false;
        new ResponseCallback(18, activity, "Visa").onFailure(500, NO_HEADERS, "Server error", new Exception());
        assertTrue(activity.isBtnClickedEnable);
        assertEquals("Server error", ShadowToast.getTextOfLatestToast());
        // Neither the refusal nor the failure opened another screen.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());

        activity.isBtnClickedEnable = false;
        new ResponseCallback(18, activity, "Visa").onSuccess(200, NO_HEADERS,
                new JSONObject("{\"success\":0,\"status\":0,\"message\":\"\",\"sdk_token\":\"tok-1\"}"));
        // On a token the button stays disabled while the payment SDK screen is open.
        assertFalse(activity.isBtnClickedEnable);
        Intent sdk = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the payment SDK screen never opened", sdk);
        assertEquals(CustomLannotixActivity.class.getName(), sdk.getComponent().getClassName());
        // The SDK screen receives its request under the fortRequest extra.
        assertTrue(sdk.hasExtra("fortRequest"));
    }

    /** JsonResponseHandler 14: the stand-in's list is shown and cached; a refused answer only shows its message. */
    @Test
    public void countryListCachedOnlyWhenNotRefused() throws Exception {
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        CountrySelectionActivity activity = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
        // Waits for the screen's own request to the server to fill the country list.
        pump(() -> !activity.getCountries().isEmpty(), "the stand-in's countries");
        int listed = activity.getCountries().size();
        // The list the server sent has been cached, and it includes Yemen.
        assertTrue(prefs.getString("COUNTRY_DATA", "").contains("Yemen"));

        // The cache is emptied, so the final check shows that the refused answer wrote nothing.
        prefs.setString("COUNTRY_DATA", "");
        new JsonResponseHandler(activity, 14).onSuccess(200, NO_HEADERS,
                new JSONObject("{\"status\":1,\"message\":\"No countries.\",\"statusMsg\":\"No countries.\",\"finalMessage\":\"No countries.\"}"));
        assertEquals("No countries.", ShadowToast.getTextOfLatestToast());
        // A refused answer leaves the shown list as it was.
        assertEquals(listed, activity.getCountries().size());
        assertEquals("", prefs.getString("COUNTRY_DATA", ""));
    }

    /** JsonResponseHandler 13: only status "0" opens the success screen and closes the form; otherwise statusMsg is shown. */
    @Test
    public void companyRegistrationSucceedsOnlyOnStatusZero() throws Exception {
        CompanyRegisterActivity activity = Robolectric.buildActivity(CompanyRegisterActivity.class).setup().get();

        // The progress bar is shown first, so the GONE check proves the handler hid it.
        activity.progressBar.setVisibility(View.VISIBLE);
        new JsonResponseHandler(activity, 13).onSuccess(200, NO_HEADERS,
                new JSONObject("{\"status\":1,\"message\":\"The companyNumber field is required.\","
                        + "\"statusMsg\":\"The companyNumber field is required.\",\"finalMessage\":\"x\"}"));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("The companyNumber field is required.", ShadowToast.getTextOfLatestToast());
        // A refused registration keeps the form open and starts no screen.
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());

        new JsonResponseHandler(activity, 13).onSuccess(200, NO_HEADERS,
                new JSONObject("{\"status\":0,\"message\":\"Your company request was received.\","
                        + "\"statusMsg\":\"Your company request was received.\"}"));
        // getNextStartedActivity() both returns and removes the intent the success path started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
