package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.beldetro.pro.uikit.UserHelper;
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
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        UserHelper.setRegistered(true);
        server.setCredit(1002, 1000);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private BidRefundActivity requestRefund(String amount) throws Exception {
        BidRefundActivity screen = Robolectric.buildActivity(BidRefundActivity.class).setup().get();
        pump(() -> server.wasCalled("/bidding/get-refund-requests"), "the refund requests");
        pump(() -> false, null);
        ((EditText) screen.binding.payload).setText(amount);
        ((View) screen.binding.query).performClick();
        return screen;
    }

    @Test
    public void aRefundRequestIsSentAndListed() throws Exception {
        BidRefundActivity screen = requestRefund("300");
        pump(() -> screen.getPendingItems().size() == 1, "the pending request listed");
        assertTrue(server.wasCalled("/bidding/request-refund"));
        assertEquals("", ((EditText) screen.binding.payload).getText().toString());
    }

    @Test
    public void aRefundAboveTheCreditShowsTheRefusal() throws Exception {
        BidRefundActivity screen = requestRefund("5000");
        pump(() -> server.wasCalled("/bidding/request-refund") && ShadowToast.getTextOfLatestToast() != null, "the refusal");
        assertEquals("The amount is more than your available credit.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.getPendingItems().isEmpty());
    }
}
