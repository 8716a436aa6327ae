package com.ralvodex.binding.deposit;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.activities.BankConfirmOtpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.ralvodex.utils.CustomInputTextLayout;

import stubs.server.StandInServer;

import java.util.concurrent.TimeUnit;

/**
 * J29: BankDetailActivity saves a user's first bank details straight away; changing saved details
 * first asks the stand-in for a code (send-otp-bank-details), and the code typed on
 * BankConfirmOtpActivity goes to edit-bank-details with the new details. Both are read back by
 * opening the screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class BankDetailsOtpTest {
    /**
     * The user id whose bank-details code the server is asked for.
     */
    private static final long USER = 1002;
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

    /**
     * The five ids searched for a field; which id holds which entry is settled by its hint, not by
     * its name.
     */
    private static final int[] FIELDS = {R.id.bank_detail_holder_name, R.id.bank_detail_account_number,
            R.id.bank_detail_bank_name, R.id.bank_detail_mobile, R.id.bank_detail_iban};

    /** The form's field the user knows by that hint, as shown. */
    private static CustomInputTextLayout field(BankDetailActivity form, int hint) {
        for (int id : FIELDS) {
            CustomInputTextLayout field = form.findViewById(id);
            // contentEquals compares the hint's characters with the string, and the first matching
            // id is returned, so two fields with one hint would yield the first of them.
            if (form.getString(hint).contentEquals(field.getHint())) return shown(field, form.getString(hint));
        }
        // Failing here, instead of returning null, puts the missing hint into the test report.
        throw new AssertionError("no field hinted " + form.getString(hint));
    }

    /** Opens the form and waits for the stand-in's answer to /bidding/get-bank-details. */
    private BankDetailActivity openForm() throws Exception {
        BankDetailActivity form = Robolectric.buildActivity(BankDetailActivity.class).setup().get();
        // binding.listView is read as a plain View; GONE together with the recorded call is taken
        // as the load having finished.
        pump(() -> ((View) form.binding.listView).getVisibility() == View.GONE
                && server.wasCalled("/bidding/get-bank-details"), "the saved details");
        return form;
    }

    private static void fill(BankDetailActivity form, String holder, String iban, String bank, String account, String swift) {
        field(form, R.string.payments_account_holder).setText(holder);
        field(form, R.string.payments_iban).setText(iban);
        field(form, R.string.payments_bank_name).setText(bank);
        field(form, R.string.payments_account_number).setText(account);
        field(form, R.string.payments_swift).setText(swift);
    }

    @Test
    public void firstDetailsAreSavedAndReadBack() throws Exception {
        BankDetailActivity form = openForm();
        // Nothing is saved yet, so this save needs no code.
        fill(form, "Sara Homes", "YE11BANK0001", "Yemen Bank", "12345", "YEBKYESA");
        shown(form, R.id.bank_detail_save).performClick();
        pump(form::isFinishing, "the form closed after saving");

        BankDetailActivity again = openForm();
        // Only two of the five entries are read back.
        assertEquals("Yemen Bank", field(again, R.string.payments_bank_name).getText().toString());
        assertEquals("12345", field(again, R.string.payments_account_number).getText().toString());
    }

    /** Saves first details, then changes the bank name; returns the code screen the form opens. */
    private Intent changeSavedBankName() throws Exception {
        BankDetailActivity first = openForm();
        fill(first, "Sara Homes", "YE11BANK0001", "Yemen Bank", "12345", "YEBKYESA");
        shown(first, R.id.bank_detail_save).performClick();
        pump(first::isFinishing, "the first details saved");

        BankDetailActivity form = openForm();
        field(form, R.string.payments_bank_name).setText("Aden Bank");
        shown(form, R.id.bank_detail_save).performClick();
        // peek leaves the started intent in place, so the get below can still take it.
        pump(() -> shadowOf(form).peekNextStartedActivityForResult() != null, "the code screen");
        return shadowOf(form).getNextStartedActivityForResult().intent;
    }

    @Test
    public void changedDetailsNeedTheSmsCode() throws Exception {
        Intent toOtp = changeSavedBankName();
        assertEquals(BankConfirmOtpActivity.class.getName(), toOtp.getComponent().getClassName());
        // The new bank name reaches the code screen as the BANK_NAME extra.
        assertEquals("Aden Bank", toOtp.getStringExtra("BANK_NAME"));

        BankConfirmOtpActivity otp = Robolectric.buildActivity(BankConfirmOtpActivity.class, toOtp).setup().get();
        shown(otp, R.id.text_otp_info);
        EditText pin = otp.findViewById(R.id.txt_pin_entry);
        // Only the text is set and no confirm button is tapped; the wait below expects the code to
        // be sent anyway.
        pin.setText(server.bankDetailsCodeFor(USER));
        pump(() -> server.wasCalled("/bidding/edit-bank-details") && otp.isFinishing(), "the code sent");
        pump(() -> false, null);

        BankDetailActivity again = openForm();
        assertEquals("Aden Bank", field(again, R.string.payments_bank_name).getText().toString());
    }

    @Test
    public void aWrongCodeKeepsTheCodeScreenOpen() throws Exception {
        Intent toOtp = changeSavedBankName();
        BankConfirmOtpActivity otp = Robolectric.buildActivity(BankConfirmOtpActivity.class, toOtp).setup().get();
        EditText pin = otp.findViewById(R.id.txt_pin_entry);
        // Picks a code that must differ from the real one: 1111 if the real code is 0000,
        // otherwise 0000.
        pin.setText("0000".equals(server.bankDetailsCodeFor(USER)) ? "1111" : "0000");
        pump(() -> false, null);
        assertFalse(otp.isFinishing());
        // Moves the main looper's clock on by 61 seconds, after which the payload view must be
        // visible.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("a new code can be asked for", View.VISIBLE, ((View) otp.binding.payload).getVisibility());
    }
}
