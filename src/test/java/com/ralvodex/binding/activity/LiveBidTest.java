package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
 * joins the lot's channel on the live-bid socket, and a bid another user places reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBidTest {
    private StandInServer server;
    private ActivityController<BidDetailsActivity> page;

    @After
    public void stopServer() {
        if (page != null) page.destroy();
        server.stop();
    }

    @Test
    public void aBidPlacedByAnotherUserReachesTheOpenLotPage() throws Exception {
        server = StandInTesting.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidDetailsActivity.class);
        intent.putExtra("bidId", "3001");
        page = Robolectric.buildActivity(BidDetailsActivity.class, intent).setup();
        BidDetailsActivity screen = page.get();
        pump(() -> screen.getBidDetail() != null && server.liveSubscribers("3001") == 1, "the lot page on its live channel");
        assertEquals(10500.0, screen.getBidDetail().getLotHighestBid(), 0.001);

        server.setCredit(1002, 5000);
        JsonObject placed = bidAsOtherUser("771000002", "lotId=3001&bidAmount=11000");
        assertEquals(0, placed.get("status").getAsInt());

        pump(() -> screen.binding.rvBidHistory.getAdapter() != null
                && screen.binding.rvBidHistory.getAdapter().getItemCount() == 2, "the pushed bids on the page");
        assertEquals(11000.0, screen.getBidDetail().getLotHighestBid(), 0.001);
        assertEquals(2, screen.getBidDetail().getBidsCount());
    }

    /** Signs the number in at the stand-in (not in the app) and posts a bid with its token. */
    private JsonObject bidAsOtherUser(String number, String form) throws Exception {
        StandInTesting.post(server, "/register-user", "userNumber=" + number + "&userCountryId=1");
        JsonObject token = StandInTesting.post(server, "/oauth/token", "grant_type=password&username=" + number
                + "&password=" + URLEncoder.encode(server.lastSignInCode(), "UTF-8") + "&userCountryId=1");
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "bidding/add-bid").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("Authorization", "Bearer " + token.get("access_token").getAsString());
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
