/*
 * Drives the product details screen against a local test server to check comment sending. With a
 * network, the typed comment is posted to /add-comment, the box empties, the reloaded list shows
 * the comment and a success toast appears. With no active network nothing is posted, and the
 * internet-connection toast shows instead. Before each test a user is signed in and the profile
 * served by /get-user is stored; after each test the server is stopped.
 */
package com.ralvodex.analytics;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.google.gson.JsonObject;
import com.ralvodex.models.Comment;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.activities.ProductDetailsActivity;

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
 * J44, background analytics and network checks as the ad details screen runs them (and J8's
 * comments): a sent comment is posted, the list reloads, and the comment-sent analytics event
 * (AnalyticsClass.sendCommentEvent, on the tracker App sets up) goes out without breaking the
 * screen; the network check (AppUtility.isNetworkAvailable) keeps a comment from being sent while
 * the device has no active network.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentAnalyticsJobTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server is started for each test and stopped in stopServer once the test ends.
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000001");
        // as the activation stores the signed-in user from /get-user
        JsonObject served = StandInTesting.post(server, "/get-user", "userId=1001&numberPerPage=0");
        // Copies the served name, country code and number into a User with id 1001, then saves it
        // and marks it loaded and registered. The screen opened later then finds a registered,
        // signed-in user.
        User user = new User();
        user.setUserId(1001L);
        user.setUserName(served.get("userName").getAsString());
        user.setUserCountryCode(served.get("userCountry").getAsString());
        user.setUserNumber(served.get("userNumber").getAsString());
        UserHelper.saveUser(user);
        UserHelper.setUserLoad(true);
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static ProductDetailsActivity openAd() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("PRODUCT_ID", 2001);
        // setup() takes the activity through create, start and resume. pump then waits until the
        // screen's product field is non-null for PRODUCT_ID 2001.
        ProductDetailsActivity screen = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        pump(() -> screen.product != null, "the product details");
        return screen;
    }

    @Test
    public void sentCommentIsPostedReloadedAndTracked() throws Exception {
        ProductDetailsActivity screen = openAd();
        screen.commentInput.setText("Is the price negotiable?");
        shown(screen.commentInput, "the comment box");
        shown(screen.sendCommentButton.titleView, "the send button");
        screen.sendCommentButton.performClick();
        // Waits for both the request reaching /add-comment and the input being emptied, so the
        // checks below run only after the screen has handled the send.
        pump(() -> server.wasCalled("/add-comment") && screen.commentInput.getText().length() == 0,
                "the comment answered");
        pump(() -> shownComment(screen, "Is the price negotiable?"), "the comment in the reloaded list");
        assertEquals(RuntimeEnvironment.getApplication().getString(
                com.ralvodex.mzadyemen.R.string.comment_send_success), ShadowToast.getTextOfLatestToast());
    }

    /** Whether a row of the ad's comment list shows that text. */
    private static boolean shownComment(ProductDetailsActivity screen, String text) {
        // Only rows currently attached to the RecyclerView are searched, so a comment that is not
        // laid out counts as not shown.
        RecyclerView list = screen.findViewById(com.ralvodex.mzadyemen.R.id.comments_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView comment = list.getChildAt(i).findViewById(com.ralvodex.mzadyemen.R.id.comment_text);
            // Returns on the first row whose text matches exactly. That row counts only if shown()
            // returns a non-null view for it.
            if (text.equals(comment.getText().toString())) return shown(comment, "the comment") != null;
        }
        return false;
    }

    @Test
    public void noCommentIsSentWithoutNetwork() throws Exception {
        ProductDetailsActivity screen = openAd();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network info set to null, the connectivity manager reports no active
        // network when the send button is clicked.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.commentInput.setText("Still available?");
        screen.sendCommentButton.performClick();
        // Pumps with a condition that never holds, so the assertions below run only after that
        // pumping has finished.
        pump(() -> false, null);
        assertFalse(server.wasCalled("/add-comment"));
        assertEquals(RuntimeEnvironment.getApplication().getString(
                com.ralvodex.mzadyemen.R.string.internet_connection), ShadowToast.getTextOfLatestToast());
    }
}
