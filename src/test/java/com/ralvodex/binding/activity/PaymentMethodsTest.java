package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/**
 * J21: PaymentActivity opened as the purchase screens open it for a credit shortfall, with the
 * backend's cash option on and card payments not through Lannotix: the methods are the cash row
 * and the bank accounts from /get-bank-accounts. Cash is settled at an office: the app shows its
 * cash confirmation with the amount and asks nothing of the payment backend (the declined card
 * request is PaymentDeclinedTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000001");
        SharedPreferencesHelper.getInstance().setString("app_settings_config",
                "{\"bidding_payment_credit_card\":\"\",\"cash_payment_option\":1}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void cashAndBankMethodsAreListedAndCashAsksNothingOfThePaymentBackend() throws Exception {
        // As the summary screens' result callbacks start it for the missing credit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("amount", "15.0");
        intent.putExtra("current_credit_amt", "0");
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();

        RecyclerView methods = (RecyclerView) screen.binding.badge;
        pump(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == 2
                && methods.findViewHolderForAdapterPosition(1) != null, "cash and the bank account");
        assertTrue(server.wasCalled("/get-bank-accounts"));
        assertEquals("5", screen.getCardList().get(0).getCard_number());
        assertEquals("Stand-in Bank", screen.getCardList().get(1).getCard_type());
        assertEquals("000111222", screen.getCardList().get(1).getBankAccount().getCustomFields().get(0).getValue());

        methods.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("5", screen.getCardModel().getCard_number());
        screen.binding.label.performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull("the cash confirmation", shown);
        assertEquals(screen.getString(R.string.dialog_payment_amount, "15"),
                ((TextView) shown.findViewById(R.id.txt_amount)).getText().toString());
        pump(() -> false, null);
        assertFalse(server.wasCalled("/api/lannotix"));
        assertFalse(server.wasCalled("/api/lannotix-status"));
        assertEquals("nothing is paid", 0.0, server.credit(1001), 0.0);
    }
}
