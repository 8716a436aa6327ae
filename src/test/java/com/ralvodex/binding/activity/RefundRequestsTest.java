package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * J28: BidRefundActivity sends a refund of part of the available credit to the stand-in and lists
 * the pending request; a refund above the credit is refused with the stand-in's message.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundRequestsTest {
    /**
     * Created in signIn and stopped in stopServer, so the calls wasCalled sees are those of the
     * current test only.
     */
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        UserHelper.setRegistered(true);
        // Gives user 1002 a credit of 1000: the 300 refund fits under it, the 5000 one does not.
        server.setCredit(1002, 1000);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns once submit is tapped without waiting for the refund request, so each test waits for
     * what it needs itself.
     */
    private BidRefundActivity requestRefund(String amount) throws Exception {
        BidRefundActivity screen = Robolectric.buildActivity(BidRefundActivity.class).setup().get();
        // Waits for the screen's initial list request so the amount is typed and submitted only
        // after that load.
        pump(() -> server.wasCalled("/bidding/get-refund-requests"), "the refund requests");
        pump(() -> false, null);
        EditText input = screen.findViewById(R.id.refund_amount_input);
        input.setText(amount);
        shown(input, "the amount typed");
        shown(screen, R.id.refund_submit_button).performClick();
        return screen;
    }

    @Test
    public void aRefundRequestIsSentAndListed() throws Exception {
        BidRefundActivity screen = requestRefund("300");
        RecyclerView requests = screen.findViewById(R.id.refund_requests_list);
        pump(() -> requests.findViewHolderForAdapterPosition(0) != null, "the pending request listed");
        assertTrue(server.wasCalled("/bidding/request-refund"));
        assertEquals("300 YER", shown((TextView) requests.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.refund_amount_text_view), "the request's amount").getText().toString());
        // The empty input shows the field was cleared after the accepted request.
        assertEquals("", ((EditText) screen.findViewById(R.id.refund_amount_input)).getText().toString());
    }

    @Test
    public void aLoneDotIsRefusedAndNothingIsSent() throws Exception {
        // A lone dot is refused on the screen before any call is made, so the toast is read
        // without a wait.
        BidRefundActivity screen = requestRefund(".");
        assertEquals(screen.getString(R.string.please_enter_valid_amount), ShadowToast.getTextOfLatestToast());
        assertFalse(server.wasCalled("/bidding/request-refund"));
    }

    @Test
    public void aRefundAboveTheCreditShowsTheRefusal() throws Exception {
        BidRefundActivity screen = requestRefund("5000");
        pump(() -> server.wasCalled("/bidding/request-refund") && ShadowToast.getTextOfLatestToast() != null, "the refusal");
        assertEquals("The amount is more than your available credit.", ShadowToast.getTextOfLatestToast());
        // The refused request must not be added to the pending items.
        assertTrue(screen.getPendingItems().isEmpty());
    }
}
