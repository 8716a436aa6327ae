package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.text;
import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import stubs.server.StandInServer;

/**
 * J26: the wallet (WalletActivity) and the bidding-credit screen (BidIncreaseCreditActivity) show
 * the stand-in's balances after a bid has put part of the credit on hold (2000 credit, a bid of
 * 11000 on lot 3001 holds 10 % = 1100), list that movement, and send a top-up to PaymentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletAndCreditTest {
    private StandInServer server;

    @Before
    public void bidderWithAHold() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        UserHelper.setRegistered(true);
        server.setCredit(1002, 2000);
        // The bid is posted straight to the server as the user, not through a screen, so only the
        // balances it leaves behind are under test.
        StandInTesting.postAsUser(server, "/bidding/add-bid", "productId=3001&bidAmount=11000");
        // The splash screen keeps the currencies the wallet reads.
        StandInTesting.keepCurrencies(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The text the screen shows in the view with that id. */
    /** Types into the field, which then shows what was typed. */
    private static void type(Activity screen, int id, String text) {
        // Sets the text directly instead of through key events, then requires the field to be
        // shown before the caller taps.
        TextView field = screen.findViewById(id);
        field.setText(text);
        shown(field, "the amount typed");
    }

    @Test
    public void walletShowsBalancesAndHistoryAndTopsUp() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView history = wallet.findViewById(R.id.wallet_history_list);
        // Waits for both the first history row and the available figure 900, which is 2000 credit
        // less the 1100 hold, before any view is read.
        pump(() -> history.findViewHolderForAdapterPosition(0) != null && text(wallet, R.id.wallet_available_credit).equals("900"),
                "the balances and the hold");
        assertEquals("My wallet", text(wallet, R.id.tv_title));
        assertEquals("1100", text(wallet, R.id.wallet_blocked_credit));
        assertEquals("2000", text(wallet, R.id.wallet_total_credit));
        // The first history row is the hold itself, shown as a negative amount: -1100 YER.
        assertEquals("-1100 YER", shown((TextView) history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.amountText),
                "the hold's amount").getText().toString());

        type(wallet, R.id.wallet_amount_input, "500");
        shown(wallet, R.id.wallet_charge_button).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call sees the next
        // started screen or null.
        Intent payment = shadowOf(wallet).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("500", payment.getStringExtra("amount"));
        // The extra carries the available credit, 900, as a decimal string, not the total of 2000.
        assertEquals("900.0", payment.getStringExtra("current_credit_amt"));
    }

    @Test
    public void walletTopUpOfZeroOpensNoPayment() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        pump(() -> text(wallet, R.id.wallet_available_credit).equals("900"), "the balances");
        type(wallet, R.id.wallet_amount_input, "0");
        shown(wallet, R.id.wallet_charge_button).performClick();
        // null means the zero amount was refused before any screen was started.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void aLoneDotAsTheAmountOpensNoPayment() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        pump(() -> text(wallet, R.id.wallet_available_credit).equals("900"), "the balances");
        type(wallet, R.id.wallet_amount_input, ".");
        shown(wallet, R.id.wallet_charge_button).performClick();
        assertNull(shadowOf(wallet).getNextStartedActivity());

        BidIncreaseCreditActivity credit = Robolectric.buildActivity(BidIncreaseCreditActivity.class).setup().get();
        pump(() -> text(credit, R.id.tv_credit_info).equals("900"), "the credit");
        type(credit, R.id.edit_amount, ".");
        // amount_label is the control this screen submits with.
        shown(credit, R.id.amount_label).performClick();
        assertNull(shadowOf(credit).getNextStartedActivity());
    }

    @Test
    public void creditScreenShowsBalancesAndTopsUp() throws Exception {
        BidIncreaseCreditActivity credit = Robolectric.buildActivity(BidIncreaseCreditActivity.class).setup().get();
        // ids as the screen binds them: tv_credit_info the available credit, tv_current_credit the hold, tv_submit the total
        pump(() -> text(credit, R.id.tv_credit_info).equals("900"), "the credit");
        assertEquals("1100", text(credit, R.id.tv_current_credit));
        assertEquals("2000", text(credit, R.id.tv_submit));

        type(credit, R.id.edit_amount, "300");
        shown(credit, R.id.amount_label).performClick();
        Intent payment = shadowOf(credit).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // Only the amount extra is checked on this path.
        assertEquals("300", payment.getStringExtra("amount"));
    }
}
