package com.ralvodex.binding.deposit;

import static com.ralvodex.mzadyemen.StandInTesting.text;
import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.binding.activity.PaymentActivity;
import com.ralvodex.binding.model.payment.BankAccountsModel;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * J27: the bank row picked on PaymentActivity opens that account's transfer details
 * (BankDepositActivity), which lead to the receipt upload (ReceiptUploadActivity); the chosen
 * receipt goes to the stand-in with the amount and account, and ReceptSuccessActivity says so;
 * its done button closes the chain back to the payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BankDepositReceiptTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        UserHelper.setRegistered(true);
        // Stored before any screen is built, so every screen in these tests starts with this
        // settings JSON already in the preferences.
        SharedPreferencesHelper.getInstance().setString("app_settings_config", "{\"bidding_payment_credit_card\":\"\"}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The signed-in user's movements as the stand-in lists them (read directly, not through the app). */
    private String transactionsAtStandIn() throws Exception {
        // Posts with an empty body as the signed-in user and returns the raw response text, which
        // the test searches with contains.
        return StandInTesting.postAsUser(server, "/api/all-transactions", "");
    }

    private static String receiptImage() throws Exception {
        // Writes an 8 by 8 ARGB bitmap as a JPEG at quality 90 into a new temp file and returns
        // its path; the width 8 is what the preview check reads back.
        File f = File.createTempFile("receipt", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    /** The bank account's transfer details, reached from the payment screen's bank row and pay button. */
    private BankDepositActivity depositFromPayment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        // 1500 is the amount that later appears in the server's record as 1500.0.
        intent.putExtra("amount", "1500");
        intent.putExtra("current_credit_amt", "0");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // The payment screen's binding field badge is read as the methods RecyclerView, and its
        // position 0 is taken as the bank row.
        RecyclerView methods = (RecyclerView) payment.binding.badge;
        pump(() -> methods.findViewHolderForAdapterPosition(0) != null, "the bank row");
        shown(methods.findViewHolderForAdapterPosition(0).itemView, "the bank row").performClick();
        shown(payment, R.id.payment_pay).performClick();
        // (the started screens are one list for all screens, in the order they were started)
        Intent toDeposit = shadowOf(payment).getNextStartedActivityForResult().intent;
        assertEquals(BankDepositActivity.class.getName(), toDeposit.getComponent().getClassName());
        // Built from the very intent the payment screen started, so the deposit screen receives
        // the same extras.
        return Robolectric.buildActivity(BankDepositActivity.class, toDeposit).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void receiptUploadReachesTheStandInAndShowsSuccess() throws Exception {
        BankDepositActivity deposit = depositFromPayment();
        assertEquals("Stand-in Bank", text(deposit, R.id.tv_title));
        RecyclerView fields = deposit.findViewById(R.id.bank_deposit_fields);
        // Waits for position 1 because the IBAN is the second field row.
        pump(() -> fields.findViewHolderForAdapterPosition(1) != null, "the account's fields");
        assertEquals("YE00STANDIN000111222", shown((TextView) fields.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.fieldValue), "the IBAN").getText().toString());
        shown(deposit, R.id.bank_deposit_copy);
        shown(deposit, R.id.bank_deposit_upload).performClick();
        Intent toUpload = shadowOf(deposit).getNextStartedActivityForResult().intent;
        assertEquals(ReceiptUploadActivity.class.getName(), toUpload.getComponent().getClassName());

        ReceiptUploadActivity upload = Robolectric.buildActivity(ReceiptUploadActivity.class, toUpload).setup().get();
        shown(upload, R.id.receipt_camera);
        shown(upload, R.id.receipt_album);
        // what the album pick hands over
        upload.onImagesSelected(new ArrayList<>(List.of(receiptImage())));
        ImageView preview = shown(upload, R.id.receipt_preview_image);
        // The width 8 matches the bitmap that receiptImage wrote.
        assertEquals(8, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        shown(upload, R.id.receipt_upload_button).performClick();
        // The wait covers both the upload call and the start of the next screen, so the server
        // record and the success intent can both be checked afterwards.
        pump(() -> server.wasCalled("/bidding/add-deposit-image") && shadowOf(upload).peekNextStartedActivityForResult() != null,
                "the receipt sent");
        assertTrue(transactionsAtStandIn().contains("Bank deposit receipt received: 1500.0 to account 1"));

        Intent toSuccess = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(ReceptSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        ReceptSuccessActivity success = Robolectric.buildActivity(ReceptSuccessActivity.class, toSuccess).setup().get();
        assertEquals(success.getString(R.string.payments_receipt_sent_title), text(success, R.id.receipt_success_title));
        shown(success, R.id.receipt_success_done).performClick();
        assertTrue(success.isFinishing());
        // The success screen closes with a canceled result, and passing that result to the upload
        // screen must finish it; the upload screen's OK passed to the deposit screen then finishes
        // that one.
        shadowOf(upload).receiveResult(toSuccess, Activity.RESULT_CANCELED, null);
        assertTrue("the upload screen closes", upload.isFinishing());
        shadowOf(deposit).receiveResult(toUpload, Activity.RESULT_OK, null);
        assertTrue("the transfer details close", deposit.isFinishing());
    }

    @Test
    public void noReceiptChosenSendsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptUploadActivity.class);
        intent.putExtra("amount", "1500");
        // The account model is built directly, so the upload screen opens without the payment and
        // deposit screens before it.
        intent.putExtra("DATA_MSG", new BankAccountsModel(1L, "Stand-in Bank", "Stand-in Bank", "", "", "bank", "1", new ArrayList<>()));
        ReceiptUploadActivity upload = Robolectric.buildActivity(ReceiptUploadActivity.class, intent).setup().get();
        shown(upload, R.id.receipt_upload_button).performClick();
        // Gives any request a chance to be made before the server is checked for the upload call.
        pump(() -> false, null);
        assertFalse(server.wasCalled("/bidding/add-deposit-image"));
    }
}
