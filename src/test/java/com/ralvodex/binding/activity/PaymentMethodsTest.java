package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/**
 * J21: PaymentActivity opened as the purchase screens open it for a credit shortfall, with the
 * backend's cash option on and card payments not through Lannotix: it shows the amount, the cash
 * row and the bank accounts from /get-bank-accounts, and a pay button. Cash is settled at an
 * office: the app shows its cash confirmation with the amount and asks nothing of the payment
 * backend. (A bank row leads to the transfer details: BankDepositReceiptTest.)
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

    /** The text of the payment method row at position, as shown. */
    static String row(PaymentActivity screen, int position) {
        RecyclerView.ViewHolder row = ((RecyclerView) screen.binding.badge).findViewHolderForAdapterPosition(position);
        return shown((TextView) row.itemView.findViewById(R.id.card_type_and_expiry_date_text_view), "method " + position)
                .getText().toString();
    }

    /** As the summary screens' result callbacks start it for the missing credit. */
    private static PaymentActivity openForTheMissingCredit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("amount", "14.2");
        intent.putExtra("current_credit_amt", "0");
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void cashAndBankMethodsAreListedAndCashAsksNothingOfThePaymentBackend() throws Exception {
        PaymentActivity screen = openForTheMissingCredit();

        RecyclerView methods = (RecyclerView) screen.binding.badge;
        pump(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == 2
                && methods.findViewHolderForAdapterPosition(1) != null, "cash and the bank account");
        assertTrue(server.wasCalled("/get-bank-accounts"));
        assertEquals("Recurring payments", ((TextView) shown(screen, R.id.tv_title)).getText().toString());
        assertEquals("Amount to pay: 15 YER", ((TextView) shown(screen, R.id.payment_amount)).getText().toString());
        assertEquals("Cash payment", row(screen, 0));
        assertEquals("Stand-in Bank", row(screen, 1));
        shown(screen, R.id.payment_add_card);

        shown(methods.findViewHolderForAdapterPosition(0).itemView, "the cash row").performClick();
        shown(screen, R.id.payment_pay).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull("the cash confirmation", shown);
        assertEquals(screen.getString(R.string.dialog_payment_amount, "15"),
                ((TextView) shown(shown.findViewById(R.id.txt_amount), "the amount")).getText().toString());
        // titled, each value under its label, and OK, its only exit, leads to My bids
        View content = shown.findViewById(R.id.txt_amount).getRootView();
        for (String word : new String[]{"Payment successful", "Transaction number", "Transaction time"}) {
            shown(StandInTesting.label(content, word), word);
        }
        shown(shown.findViewById(R.id.txt_transaction_time), "the time");
        CustomCardButton ok = shown.findViewById(R.id.btn_ok);
        assertEquals("OK", shown(ok.titleText, "OK").getText().toString());
        shown(ok, "OK").performClick();
        assertEquals(BidMyBidsTabActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        pump(() -> false, null);
        assertFalse(server.wasCalled("/api/lannotix"));
        assertFalse(server.wasCalled("/api/lannotix-status"));
        assertEquals("nothing is paid", 0.0, server.credit(1001), 0.0);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void payTappedBeforeChoosingAMethodStillPaysOnceOneIsChosen() throws Exception {
        PaymentActivity screen = openForTheMissingCredit();
        RecyclerView methods = (RecyclerView) screen.binding.badge;
        pump(() -> methods.getAdapter() != null && methods.findViewHolderForAdapterPosition(0) != null, "the cash row");

        shown(screen, R.id.payment_pay).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        shown(methods.findViewHolderForAdapterPosition(0).itemView, "the cash row").performClick();
        shown(screen, R.id.payment_pay).performClick();
        assertNotNull("the cash confirmation", ShadowDialog.getLatestDialog());
    }
}
