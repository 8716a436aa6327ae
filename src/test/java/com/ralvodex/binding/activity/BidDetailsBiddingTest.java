package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * J24: on a live lot's page (lot 3001 of stubs/server/data/lots.json: highest bid 10500, increment
 * 250, hold 10 %) a signed-in user who is not the seller places a bid through the bid sheet, and
 * the stand-in's "bidding" area applies it (price, history, credit hold); without credit the page
 * asks for the missing hold and sends the user to PaymentActivity with that amount. Also the
 * watchlist button, the bid history screen and the questions screen, and how a live lot and an
 * ended one (3003, won by another bidder at 21000) show their status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class BidDetailsBiddingTest {
    private static final long BIDDER = 1002;
    private StandInServer server;

    @Before
    public void signInBidder() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        UserHelper.saveUserName("Sara Homes");
        UserHelper.saveUserCountryCode("+967");
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private BidDetailsActivity openLot() throws Exception {
        return openLot("3001");
    }

    private BidDetailsActivity openLot(String lotId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidDetailsActivity.class);
        intent.putExtra("bidId", lotId);
        intent.putExtra("lotPosition", 0);
        BidDetailsActivity screen = Robolectric.buildActivity(BidDetailsActivity.class, intent).setup().visible().get();
        pump(() -> screen.getBidDetail() != null && screen.binding.tvCurrentPrice.isShown(), "the lot details");
        return screen;
    }

    /** Opens the bid sheet with the page's bid button, types the amount and sends it. */
    private void bid(BidDetailsActivity screen, String amount) throws Exception {
        shown(screen.binding.btnPlaceBid, "the bid button").performClick();
        pump(() -> false, null);
        shown(screen.binding.detailsBinding.bidAmountInput, "the amount").setText(amount);
        shown(screen.binding.detailsBinding.bidActionButton, "the sheet's bid button").performClick();
    }

    /** The question text of that row of the questions list, or null. */
    private static TextView questionRow(RecyclerView rows, String question) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.txt_question);
            if (text != null && question.equals(text.getText().toString())) return text;
        }
        return null;
    }

    private double highestBidAtStandIn() {
        JsonObject lot = JsonParser.parseString(server.lotJson("3001")).getAsJsonObject();
        double max = 0;
        for (var b : lot.getAsJsonArray("bids")) max = Math.max(max, b.getAsJsonObject().get("bidAmount").getAsDouble());
        return max;
    }

    @Test
    public void aBidWithCreditRaisesTheLotsPrice() throws Exception {
        server.setCredit(BIDDER, 5000);
        BidDetailsActivity screen = openLot();
        bid(screen, "11000");
        pump(() -> screen.binding.tvCurrentPrice.getText().toString().equals("11,000"), "the lot reloaded with the new bid");
        assertEquals(11000.0, highestBidAtStandIn(), 0.001);
        shown(screen.binding.tvCurrentPrice, "the price");
        assertEquals("2 bids", shown(screen.binding.tvBidsCountTitle, "the bids count").getText().toString());
        assertEquals(5000 - 1100, server.credit(BIDDER), 0.001);

        // The bids count opens the lot's history, which lists the new bid first.
        shown(screen.binding.tvBidsCount, "the bids link").performClick();
        Intent history = shadowOf(screen).getNextStartedActivity();
        BidHistoryActivity list = Robolectric.buildActivity(BidHistoryActivity.class, history).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.bid_history_list);
        pump(() -> rows.getChildCount() == 2, "the bid history");
        assertEquals("11,000 YER", ((TextView) shown(rows.getChildAt(0).findViewById(R.id.bidListItem_bidAmount), "the newest bid")).getText().toString());
        // placed just now: "Now", or its seconds while the test runs (not hours off the server's zone)
        String placed = ((TextView) shown(rows.getChildAt(0).findViewById(R.id.bidListItem_date), "the newest bid's time")).getText().toString();
        assertTrue(placed, placed.matches("Now|\\d+s"));
        assertEquals("2", ((TextView) shown(list, R.id.bid_history_bids_count)).getText().toString());
    }

    /** The status branch: a live lot shows its time left and takes bids; an ended one its winning bid and badge. */
    @Test
    public void liveAndEndedLotsShowTheirStatus() throws Exception {
        BidDetailsActivity live = openLot("3001");
        // the lot's picture stays once loaded (it sat inside the shimmer hidden on load)
        pump(() -> live.binding.viewPagerImages.findViewById(R.id.shimmer_obj) != null
                && !live.binding.viewPagerImages.findViewById(R.id.shimmer_obj).isShown(), "the lot's picture loaded");
        android.widget.ImageView picture = shown(live.binding.viewPagerImages.findViewById(R.id.attachment), "the lot's picture");
        assertTrue(picture.getDrawable() != null);
        assertTrue(shown(live.binding.tvTimeLeft, "the time left").getText().toString().contains("26"));
        assertEquals(live.getString(R.string.current_price_bid), shown(live.binding.tvPriceLabel, "the price label").getText().toString());
        shown(live.binding.btnPlaceBid, "the bid button");

        BidDetailsActivity ended = openLot("3003");
        assertEquals(ended.getString(R.string.winning_bid_amount), shown(ended.binding.tvPriceLabel, "the price label").getText().toString());
        assertEquals("21,000", shown(ended.binding.tvCurrentPrice, "the winning bid").getText().toString());
        shown(ended.binding.ivLotBadge, "the result badge");
        assertFalse(ended.binding.timeLeftLayout.isShown());
        assertFalse(ended.binding.btnPlaceBid.isShown());
    }

    @Test
    public void aBidWithoutCreditAsksForTheHoldThenOpensPayment() throws Exception {
        server.setCredit(BIDDER, 300);
        BidDetailsActivity screen = openLot();
        bid(screen, "11000");
        View askPanel = (View) screen.binding.detailsBinding.bidStatusLayout.payload;
        pump(() -> askPanel.getVisibility() == View.VISIBLE, "the hold-amount panel");
        assertEquals(10500.0, highestBidAtStandIn(), 0.001);
        assertEquals("800 YER", shown((TextView) screen.binding.detailsBinding.bidStatusLayout.secondaryView, "the amount to pay").getText().toString());
        shown((View) screen.binding.detailsBinding.bidStatusLayout.query, "the pay button").performClick();
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("800", payment.getStringExtra("amount"));
    }

    @Test
    public void aBidBelowTheMinimumIsNotSent() throws Exception {
        server.setCredit(BIDDER, 5000);
        BidDetailsActivity screen = openLot();
        bid(screen, "10600");
        pump(() -> false, null);
        assertFalse(server.wasCalled("/bidding/add-bid"));
        assertEquals(10500.0, screen.getBidDetail().getLotHighestBid(), 0.001);
    }

    @Test
    public void watchlistButtonAddsThenRemovesTheLot() throws Exception {
        BidDetailsActivity screen = openLot();
        shown(screen.binding.tvWatchlist, "the watchlist button").performClick();
        pump(() -> Integer.valueOf(1).equals(screen.getBidDetail().getLotInWatchlist()), "the lot in the watchlist");
        assertTrue(server.wasCalled("/bidding/add-lot-watchList/3001"));
        assertEquals(screen.getString(com.ralvodex.mzadyemen.R.string.bid_details_watched), screen.binding.tvWatchlist.getText().toString());
        screen.binding.tvWatchlist.performClick();
        pump(() -> Integer.valueOf(0).equals(screen.getBidDetail().getLotInWatchlist()), "the lot out of the watchlist");
        assertTrue(server.wasCalled("/bidding/remove-lot-watchlist/3001"));
    }

    @Test
    public void questionsScreenListsAndSendsQuestions() throws Exception {
        // Past three questions the lot page offers them all on their own screen.
        for (String q : new String[]{"Service history?", "Original paint?", "Spare key?"}) {
            StandInTesting.postAsUser(server, "/bidding/ask-question", "productId=3001&question=" + q.replace(' ', '+'));
        }
        BidDetailsActivity screen = openLot();
        pump(() -> screen.binding.btnViewAllQuestions.isShown(), "the questions' view-all link");
        shown(screen.binding.btnViewAllQuestions, "the questions' view-all link").performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        BidProductQuestionActivity questions = Robolectric.buildActivity(BidProductQuestionActivity.class, intent).setup().visible().get();
        RecyclerView rows = questions.findViewById(R.id.recycler_questions);
        pump(() -> questionRow(rows, "Spare key?") != null, "the lot's questions");
        android.widget.EditText question = questions.findViewById(R.id.edit_question);
        question.setText("Is the price negotiable?");
        shown(question, "the question");
        shown(questions.findViewById(R.id.tv_button_title), "the send button");
        ((View) questions.binding.container).performClick();
        pump(() -> questionRow(rows, "Is the price negotiable?") != null, "the asked question listed");
        shown(questionRow(rows, "Is the price negotiable?"), "the asked question");
        assertTrue(server.wasCalled("/bidding/ask-question"));
    }

    /**
     * The bid sheet's own controls: + and - step the amount by the lot's increment (250) and - stops
     * at the minimum bid with an alert; the toggle row folds the amount panel, so a bid asks to
     * expand it first; the auto-bid switch shows the auto-bid panel in place of the bid sheet.
     */
    @Test
    public void bidSheetStepsTheAmountAndTogglesItsPanels() throws Exception {
        BidDetailsActivity screen = openLot();
        screen.binding.btnPlaceBid.performClick();
        pump(() -> false, null);
        app.binding2.FilterFormBinding sheet = screen.binding.detailsBinding;
        assertEquals("10750", sheet.bidAmountInput.getText().toString());
        screen.findViewById(R.id.incrementTextView).performClick();
        assertEquals("11000", sheet.bidAmountInput.getText().toString());
        screen.findViewById(R.id.decrementTextView).performClick();
        while (shadowOf(screen).getNextStartedActivity() != null) { }
        screen.findViewById(R.id.decrementTextView).performClick();
        assertEquals("10750", sheet.bidAmountInput.getText().toString());
        assertEquals("The minimum is 10,750", shadowOf(screen).getNextStartedActivity().getStringExtra("msg_dialog"));

        sheet.bidToggleView.performClick();
        assertFalse(screen.isExpanded());
        sheet.bidActionButton.performClick();
        assertEquals(screen.getString(R.string.please_expand_enter_amount), ShadowToast.getTextOfLatestToast());
        sheet.bidToggleView.performClick();
        assertTrue(screen.isExpanded());

        sheet.toggleArrow.performClick();
        pump(() -> false, null);
        assertEquals(View.VISIBLE, screen.binding.cardBinding.autoBidPanel.getVisibility());
        assertEquals(screen.getString(R.string.auto_bid_here_expl_on), sheet.toggleText.getText().toString());
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, screen.getBidSheetBehavior().getState());
        assertFalse(server.wasCalled("/bidding/add-bid"));
    }
}
