package com.ralvodex.binding.activity;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * A payment attempt on PaymentActivity, opened as the wallet screen opens it, by a signed-in
 * user: the list of payment methods loads from the backend stand-in, the user picks the first
 * one and presses pay, and the app asks the backend for the payment SDK token (ResponseCallback
 * kind 18). The stand-ins decline: the screen stays open, the pay button works again, the SDK
 * payment screen is not opened and nothing is reported or shown as paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentDeclinedTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void declinedPaymentLeavesTheScreenUnpaidAndThePayButtonUsable() throws Exception {
        StandInTesting.signIn(server, "771000001");
        // The settings as AppSettingsSaver keeps them from a backend whose card payments do not
        // go through Lannotix (with the default "lannotix" the pay button stops at the device-id
        // check before any request).
        SharedPreferencesHelper.getInstance().setString("app_settings_config", "{\"bidding_payment_credit_card\":\"\"}");

        // As WalletClickListener starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("amount", "12.3");
        intent.putExtra("about_debit_card", false);
        intent.putExtra("current_credit_amt", "0.0");
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();

        RecyclerView methods = (RecyclerView) screen.binding.badge;
        pump(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() > 0
                && methods.findViewHolderForAdapterPosition(0) != null, "the payment methods");
        methods.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull("picking a method selects it", screen.getCardModel());

        screen.binding.label.performClick();
        assertFalse("the pay button is held while the request runs", screen.isBtnClickedEnable);
        pump(() -> screen.isBtnClickedEnable, "the pay button back after the decline");
        pump(() -> false, null);

        assertTrue(server.wasCalled("/api/lannotix"));
        assertFalse("no payment status is reported", server.wasCalled("/api/lannotix-status"));
        assertNull("the SDK payment screen is not opened", shadowOf(screen).getNextStartedActivity());
        assertFalse("the payment screen stays open", screen.isFinishing());
        assertNull("no payment dialog is shown", ShadowDialog.getLatestDialog());
        assertEquals("the loading cover is hidden", View.GONE, screen.binding.container.getVisibility());
        assertEquals("the decline is shown", "Online payment is not available.", ShadowToast.getTextOfLatestToast());
    }
}
