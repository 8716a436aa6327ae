package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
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
        StandInTesting.postAsUser(server, "/bidding/add-bid", "productId=3001&bidAmount=11000");
        // The splash screen keeps the currencies the wallet reads.
        SharedPreferencesHelper.getInstance().setString("CurrencyJson", StandInTesting.post(server, "/get-currencies", "").toString());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void walletShowsBalancesAndHistoryAndTopsUp() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        pump(() -> wallet.walletHistoryAdpt.getArrayList().size() == 1 && text(wallet.binding.logoView).equals("900"),
                "the balances and the hold");
        assertEquals("1100", text(wallet.binding.itemBinding));
        assertEquals("2000", text(wallet.binding.filterLayout));

        ((TextView) wallet.binding.cardButton).setText("500");
        wallet.binding.titleText.performClick();
        Intent payment = shadowOf(wallet).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("500", payment.getStringExtra("amount"));
        assertEquals("900.0", payment.getStringExtra("current_credit_amt"));
    }

    @Test
    public void walletTopUpOfZeroOpensNoPayment() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        pump(() -> text(wallet.binding.logoView).equals("900"), "the balances");
        ((TextView) wallet.binding.cardButton).setText("0");
        wallet.binding.titleText.performClick();
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void creditScreenShowsBalancesAndTopsUp() throws Exception {
        BidIncreaseCreditActivity credit = Robolectric.buildActivity(BidIncreaseCreditActivity.class).setup().get();
        pump(() -> text(credit.binding.footerView).equals("900"), "the credit");
        assertEquals("1100", text(credit.binding.badgeView));
        assertEquals("2000", text(credit.binding.actionButton));

        ((TextView) credit.binding.contentView).setText("300");
        ((TextView) credit.binding.headerView).performClick();
        Intent payment = shadowOf(credit).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("300", payment.getStringExtra("amount"));
    }
}
