/*
 * Drives the repost-package purchase under Robolectric against a StandInServer, from the package
 * list through the summary screen to either payment or a completed buy. Robolectric records the
 * activities a screen starts instead of launching them, so each test builds the next screen itself
 * from the Intent the previous one recorded. Lists and answers arrive asynchronously, so each step
 * waits with pump before it reads views. Each test starts its own server and signs in before
 * running, and stops the server afterwards, so credit and the call record begin fresh every time.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.binding.activity.PaymentActivity;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.dialogs.AdsPayConfirmationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;

/**
 * J17: the repost package list, opened as the profile menu opens it, loads /get-repost-packages
 * and shows each package's repost period and price; the picked package's name and Continue read on
 * their backgrounds; the picked package's summary shows them too
 * and posts /buy-repost-packages. Without credit the stand-in answers
 * the shortfall; PurchaseResponseHandler opens the pay dialog for it and confirming opens
 * PaymentActivity for the missing amount, taking or buying nothing. With enough credit the package
 * is bought and its result dialog's OK closes the summary.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyRepostPackageTest {
    /**
     * Created anew before each test; it holds account credit and records which endpoints were
     * called.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        // The credit checks below use account 1001 for the user signed in here.
        StandInTesting.signIn(server, "771000001");
    }

    @After
    public void stopServer() {
        // @After runs even when a test fails, so no server outlives its test.
        server.stop();
    }

    @Test
    public void withoutCreditTheRepostPackageGoesToPaymentForTheShortfall() throws Exception {
        // setup() runs create, start and resume, which sends the package request; the list fills
        // later, hence the pump below.
        RepostPackageListActivity list = Robolectric.buildActivity(RepostPackageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepostPackageListActivity.class)).setup().get();
        RecyclerView rows = list.binding.recyclerView;
        // Waits for exactly one package and a bound row, since findViewHolderForAdapterPosition
        // returns null until the row is laid out.
        pump(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null, "the repost packages");
        // Nothing is picked yet, so Continue starts disabled.
        assertFalse(list.binding.buttonView.isEnabled());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Period: 3 days", shown((TextView) row.findViewById(R.id.periodView), "repost period").getText().toString());
        assertEquals("10 YER", shown((TextView) row.findViewById(R.id.priceText), "price").getText().toString());
        row.performClick();
        assertTrue("picking a package enables continue", list.binding.buttonView.isEnabled());
        // Picking a row changes its header, so the name is checked against the header's background
        // rather than the row's.
        BuyAdLimitPackageTest.readable(shown((TextView) row.findViewById(R.id.nameText), "picked name"), row.findViewById(R.id.headerView).getBackground());
        BuyAdLimitPackageTest.readable(shown((TextView) list.binding.buttonView.findViewById(R.id.titleText), "continue"),
                list.binding.buttonView.backgroundLayout.getBackground());
        list.binding.buttonView.performClick();
        // Takes the recorded intent, so the summary below is built from exactly the extras the
        // list sent.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SummaryRepostActivity.class.getName(), next.getComponent().getClassName());

        // The summary shows the package's repost period and its price in the currency format.
        SummaryRepostActivity summary = Robolectric.buildActivity(SummaryRepostActivity.class, next).setup().get();
        assertEquals("Repost 10", StandInTesting.<TextView>shown(summary, R.id.tv_repost_name).getText().toString());
        assertEquals("3 days", StandInTesting.<TextView>shown(summary, R.id.tv_repost_period).getText().toString());
        assertEquals("10 YER", StandInTesting.<TextView>shown(summary, R.id.tv_repost_price).getText().toString());
        // With a single package the total equals the price: both read "10 YER".
        assertEquals("10 YER", StandInTesting.<TextView>shown(summary, R.id.tv_repost_total).getText().toString());
        View buy = shown(summary, R.id.btn_repost_buy);
        shown((TextView) buy.findViewById(R.id.tv_button_title), "buy");
        buy.performClick();
        // Waits for both the request and the footer turning GONE, which is taken as the sign the
        // answer was handled.
        pump(() -> server.wasCalled("/buy-repost-packages") && summary.binding.footerView.getVisibility() == View.GONE, "the purchase answer");
        Intent dialog = shadowOf(summary).getNextStartedActivity();
        assertNotNull("the shortfall opens the pay dialog", dialog);
        assertEquals(AdsPayConfirmationDialog.class.getName(), dialog.getComponent().getClassName());
        // The shortfall travels as a String: a price of 10 less a credit of 0 gives 10, written
        // "10.0".
        assertEquals("10.0", dialog.getStringExtra("Amount"));

        AdsPayConfirmationDialog pay = Robolectric.buildActivity(AdsPayConfirmationDialog.class, dialog).setup().get();
        assertEquals(dialog.getStringExtra("Message"), shown(pay.mMessage, "message").getText().toString());
        shown(pay.mSubmit, "pay").performClick();
        // Robolectric does not pass results between activities on its own, so the dialog's result
        // is handed to the summary by hand; only then does the summary start the payment screen.
        shadowOf(summary).receiveResult(dialog, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        Intent payment = shadowOf(summary).getNextStartedActivity();
        assertNotNull("confirming opens the payment screen", payment);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("10.0", payment.getStringExtra("amount"));
        // Credit is still 0, so going to payment neither charged the account nor bought the
        // package.
        assertEquals(0.0, server.credit(1001), 0.0);
    }

    /**
     * With enough credit the package is bought: the result dialog (its window transparent) reads
     * on its own background, and OK, its only exit, closes the summary with RESULT_OK.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void creditThatCoversThePriceBuysTheRepostPackage() throws Exception {
        // A credit of 25 against a price of 10 covers the buy and leaves 15, which is checked
        // after the dialog appears.
        server.setCredit(1001, 25);
        RepostPackageListActivity list = Robolectric.buildActivity(RepostPackageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepostPackageListActivity.class)).setup().get();
        RecyclerView rows = list.binding.recyclerView;
        pump(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null, "the repost packages");
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.binding.buttonView.performClick();
        SummaryRepostActivity summary = Robolectric.buildActivity(SummaryRepostActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        shown(summary, R.id.btn_repost_buy).performClick();
        // Waits for the result dialog with this text and returns its OK button.
        CustomCardButton ok = BuyAdLimitPackageTest.boughtDialogSays("You bought Repost 10.");
        assertEquals(15.0, server.credit(1001), 0.0);
        shown(ok, "OK").performClick();
        // OK finishes the summary and sets RESULT_OK, which the next line checks.
        assertTrue(summary.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(summary).getResultCode());
    }
}
