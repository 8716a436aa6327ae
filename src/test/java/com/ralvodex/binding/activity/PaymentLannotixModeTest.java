package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.mzadyemen.R;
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
 * PaymentActivity with the default settings (card payments through Lannotix), opened as the
 * wallet screen opens it: the payment SDK's device id is read, so the user's saved cards are asked
 * for (/api/get-user-cards, none at the stand-in) before the bank accounts, and the pay button
 * shows. (The device id was thrown away after reading, which hid the pay button for good.)
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentLannotixModeTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void savedCardsAreAskedForAndThePayButtonShows() throws Exception {
        // As WalletClickListener starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("amount", "12.3");
        intent.putExtra("about_debit_card", false);
        intent.putExtra("current_credit_amt", "0.0");
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();

        RecyclerView methods = (RecyclerView) screen.binding.badge;
        pump(() -> methods.getAdapter() != null && methods.findViewHolderForAdapterPosition(0) != null, "the payment methods");
        assertTrue(server.wasCalled("/api/get-user-cards"));
        assertTrue(server.wasCalled("/get-bank-accounts"));
        assertEquals("Stand-in Bank", PaymentMethodsTest.row(screen, 0));
        shown(screen, R.id.payment_pay);
    }
}
