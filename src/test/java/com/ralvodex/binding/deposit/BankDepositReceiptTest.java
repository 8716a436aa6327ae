package com.ralvodex.binding.deposit;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.binding.model.payment.BankAccountsModel;
import com.ralvodex.binding.model.payment.CustomField;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * J27: a bank transfer's details (BankDepositActivity) lead to the receipt upload
 * (ReceiptUploadActivity), which sends the chosen receipt image with the amount and account to
 * the stand-in and opens ReceptSuccessActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BankDepositReceiptTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The signed-in user's movements as the stand-in lists them (read directly, not through the app). */
    private String transactionsAtStandIn() throws Exception {
        return StandInTesting.postAsUser(server, "/api/all-transactions", "");
    }

    private static BankAccountsModel account() {
        ArrayList<CustomField> fields = new ArrayList<>();
        fields.add(new CustomField("IBAN", "IBAN", "YE00STANDIN000111222"));
        return new BankAccountsModel(1L, "Stand-in Bank", "Stand-in Bank", "Transfer, then upload the receipt.",
                "Transfer, then upload the receipt.", "bank", "1", fields);
    }

    private static String receiptImage() throws Exception {
        File f = File.createTempFile("receipt", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void receiptUploadReachesTheStandInAndShowsSuccess() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankDepositActivity.class);
        intent.putExtra("amount", "1500");
        intent.putExtra("DATA_MSG", account());
        BankDepositActivity deposit = Robolectric.buildActivity(BankDepositActivity.class, intent).setup().get();
        deposit.findViewById(com.ralvodex.mzadyemen.R.id.bank_deposit_upload).performClick();
        Intent toUpload = shadowOf(deposit).getNextStartedActivity();
        assertEquals(ReceiptUploadActivity.class.getName(), toUpload.getComponent().getClassName());

        ReceiptUploadActivity upload = Robolectric.buildActivity(ReceiptUploadActivity.class, toUpload).setup().get();
        upload.onImagesSelected(new ArrayList<>(List.of(receiptImage())));
        ((View) upload.binding.headerView).performClick();
        pump(() -> server.wasCalled("/bidding/add-deposit-image") && shadowOf(upload).peekNextStartedActivity() != null,
                "the receipt sent");
        assertEquals(ReceptSuccessActivity.class.getName(),
                shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
        assertTrue(transactionsAtStandIn().contains("Bank deposit receipt received: 1500 to account 1"));
    }

    @Test
    public void noReceiptChosenSendsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptUploadActivity.class);
        intent.putExtra("amount", "1500");
        intent.putExtra("DATA_MSG", account());
        ReceiptUploadActivity upload = Robolectric.buildActivity(ReceiptUploadActivity.class, intent).setup().get();
        ((View) upload.binding.headerView).performClick();
        pump(() -> false, null);
        assertFalse(server.wasCalled("/bidding/add-deposit-image"));
    }
}
