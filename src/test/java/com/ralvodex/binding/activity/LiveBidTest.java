/*
 * Drives BidDetailsActivity under Robolectric against a local server and checks that bids made
 * outside the screen reach it. Each test starts the server itself, builds the page from an intent
 * carrying a "bidId" extra, and waits with pump until the asynchronous loading has finished. The
 * page controller and the server sit in fields so that the @After method can tear both down. The
 * first test bids as another user straight over HTTP. The second saves a signed-in user profile
 * flagged as an agent and types a hall bid into the page's own form.
 */
package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.server.StandInServer;

/**
 * J24 live bids: an open lot page (lot 3001 of stubs/server/data/lots.json, highest bid 10500)
 * joins the lot's channel on the live-bid socket, and a bid another user places reaches it. In a
 * live auction (lot 3004, highest bid 30500) the auction's live agent (Sara Homes, isAgent 1 in
 * users.json) adds the bids made in the hall as offline bids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LiveBidTest {
    private StandInServer server;
    private ActivityController<BidDetailsActivity> page;

    @After
    public void stopServer() {
        // The page is torn down first, while the server is still running.
        if (page != null) page.destroy();
        server.stop();
    }

    @Test
    public void aBidPlacedByAnotherUserReachesTheOpenLotPage() throws Exception {
        server = StandInTesting.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidDetailsActivity.class);
        intent.putExtra("bidId", "3001");
        // setup() runs the create, start and resume steps, and visible() attaches the window so
        // that isShown checks on its views can pass.
        page = Robolectric.buildActivity(BidDetailsActivity.class, intent).setup().visible();
        BidDetailsActivity screen = page.get();
        // Waits for both the loaded lot and exactly one subscriber on channel "3001", so the
        // outside bid is only placed once the page can receive its push.
        pump(() -> screen.getBidDetail() != null && server.liveSubscribers("3001") == 1, "the lot page on its live channel");
        // The price view groups thousands, so 10500 shows as "10,500"; the next line checks the
        // raw value within 0.001.
        assertEquals("10,500", shown(screen.binding.tvCurrentPrice, "the price").getText().toString());
        assertEquals(10500.0, screen.getBidDetail().getLotHighestBid(), 0.001);

        server.setCredit(1002, 5000);
        // 11000 tops the lot's 10500; status 0 in the reply is taken as an accepted bid.
        JsonObject placed = bidAsOtherUser("771000002", "lotId=3001&bidAmount=11000");
        assertEquals(0, placed.get("status").getAsInt());

        // The pushed bids fill the page's recent bids, the new one first.
        RecyclerView recent = screen.binding.rvBidHistory;
        // Two rows are expected: the pushed 11000 bid and the earlier 10500 one.
        pump(() -> recent.getChildCount() == 2, "the pushed bids on the page");
        // Newest first, at position 0; the rows append " YER", which the price view does not.
        assertEquals("11,000 YER", ((TextView) shown(recent.getChildAt(0).findViewById(R.id.bidListItem_bidAmount), "the new bid")).getText().toString());
        assertEquals("10,500 YER", ((TextView) shown(recent.getChildAt(1).findViewById(R.id.bidListItem_bidAmount), "the earlier bid")).getText().toString());
    }

    @Test
    public void aLiveAgentAddsAHallBidToTheLiveAuction() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        // as the activation (UserLoginResponseHandler) stores the signed-in user from /get-user
        JsonObject served = StandInTesting.post(server, "/get-user", "userId=1002&numberPerPage=0");
        // The user is rebuilt from the /get-user reply and saved as registered before the page
        // opens, so the page finds an agent flag in the saved profile.
        User user = new User();
        user.setUserId(1002L);
        user.setUserName(served.get("userName").getAsString());
        user.setUserCountryCode(served.get("userCountry").getAsString());
        user.setIsAgent(served.get("isAgent").getAsInt());
        UserHelper.saveUser(user);
        UserHelper.setRegistered(true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidDetailsActivity.class);
        intent.putExtra("bidId", "3004");
        page = Robolectric.buildActivity(BidDetailsActivity.class, intent).setup().visible();
        BidDetailsActivity screen = page.get();
        // Shows only once the page has treated the saved user as the lot's live agent.
        pump(() -> screen.binding.liveAuctionLayout.isShown(), "the live agent's panel");
        // Also waits until the server's request log records the lot picture served with 200.
        pump(() -> server.requestLog().contains("GET /img/lot3004.jpg -> 200"), "the lot's picture served");
        shown(screen.binding.btnOfflineBid, "the offline bid button");
        // The field named emailInput takes the hall bid amount (31000, above the lot's 30500) and
        // phoneInput takes the hall bidder's phone.
        screen.binding.emailInput.setText("31000");
        shown(screen.binding.emailInput, "the hall bid amount");
        screen.binding.phoneInput.setText("771999888");
        shown(screen.binding.phoneInput, "the hall bidder's phone");
        shown(screen.binding.btnPlaceBid, "the bid button").performClick();

        // Once the offline bid is accepted, the price reads "31,000", the add-offline-bid endpoint
        // has been hit, and the amount field is cleared.
        pump(() -> "31,000".equals(screen.binding.tvCurrentPrice.getText().toString()), "the hall bid on the page");
        assertTrue(server.wasCalled("/bidding/add-offline-bid"));
        shown(screen.binding.tvCurrentPrice, "the price");
        assertEquals("", screen.binding.emailInput.getText().toString());
    }

    /** Signs the number in at the stand-in (not in the app) and posts a bid with its token. */
    private JsonObject bidAsOtherUser(String number, String form) throws Exception {
        // Registers the number, then exchanges the sign-in code the server last issued
        // (URL-encoded) for an OAuth token in a password grant.
        StandInTesting.post(server, "/register-user", "userNumber=" + number + "&userCountryId=1");
        JsonObject token = StandInTesting.post(server, "/oauth/token", "grant_type=password&username=" + number
                + "&password=" + URLEncoder.encode(server.lastSignInCode(), "UTF-8") + "&userCountryId=1");
        // Posted by hand so the request carries this user's bearer token.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "bidding/add-bid").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("Authorization", "Bearer " + token.get("access_token").getAsString());
        // Closing the stream ends the form body before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here on an error status, so a rejected request
        // fails the test instead of returning JSON.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
