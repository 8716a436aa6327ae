package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogDeleteAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * J30, and the account area of the backend stand-in: RegistrationActivity sends the number
 * (/register-user), ActivationActivity takes the code the stand-in "sent" (/oauth/token, then
 * /get-user) and the sign-in completes; a wrong code and an empty number are refused; logout and
 * account deletion reach the stand-in. Seed: Sara Homes is +967 771000002 (user 1002).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndAccountTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens registration, enters the number and submits; returns the activation screen's request. */
    private ShadowActivity.IntentForResult submitNumber(RegistrationActivity registration, String number) throws Exception {
        pump(() -> registration.selectedCountry != null, "the countries");
        registration.phoneInput.setText(number);
        registration.submitButton.performClick();
        ShadowActivity shadow = shadowOf(registration);
        pump(() -> shadow.peekNextStartedActivityForResult() != null, "the activation screen");
        return shadow.getNextStartedActivityForResult();
    }

    private static RegistrationActivity openRegistration() {
        return Robolectric.buildActivity(RegistrationActivity.class).setup().get();
    }

    @Test
    public void signInWithTheSentCodeRegistersTheUser() throws Exception {
        RegistrationActivity registration = openRegistration();
        assertEquals("+967", registration.phoneCodeView.getText().toString());
        ShadowActivity.IntentForResult request = submitNumber(registration, "771000002");
        assertEquals(ActivationActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("771000002", request.intent.getStringExtra("NUMBER"));
        assertEquals("0", request.intent.getStringExtra("isNewNumber"));

        ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class, request.intent).setup().get();
        activation.pinEntry.setText(server.lastSignInCode());
        pump(activation::isFinishing, "the activation done");
        assertEquals(Activity.RESULT_OK, shadowOf(activation).getResultCode());
        assertEquals(1002L, UserHelper.getUserId());
        assertEquals("Sara Homes", UserHelper.getStoredUser().getUserName());

        shadowOf(registration).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(UserHelper.isRegistered());
        assertTrue(registration.isFinishing());
    }

    @Test
    public void newNumberGetsAnAccount() throws Exception {
        ShadowActivity.IntentForResult request = submitNumber(openRegistration(), "771999999");
        assertEquals("1", request.intent.getStringExtra("isNewNumber"));
        assertNotEquals(0L, server.userIdByPhone("+967", "771999999"));
    }

    @Test
    public void wrongCodeIsRefusedAndEmptyNumberNotSent() throws Exception {
        RegistrationActivity registration = openRegistration();
        pump(() -> registration.selectedCountry != null, "the countries");
        registration.submitButton.performClick();
        assertEquals(registration.getString(R.string.enter_your_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(server.wasCalled("/register-user"));

        ShadowActivity.IntentForResult request = submitNumber(openRegistration(), "771000002");
        ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class, request.intent).setup().get();
        String wrong = server.lastSignInCode().equals("0000") ? "1111" : "0000";
        activation.pinEntry.setText(wrong);
        pump(() -> "The code you entered is incorrect.".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        assertFalse(activation.isFinishing());
        assertFalse(UserHelper.isRegistered());
    }

    @Test
    public void logoutAndAccountDeletionReachTheStandIn() throws Exception {
        StandInTesting.signIn(server, "771000002");
        UserHelper.setRegistered(true);
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        screen.findViewById(R.id.btnDeleteAccount).performClick();
        ShadowActivity.IntentForResult confirm = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ConfirmationDialogDeleteAccount.class.getName(), confirm.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(confirm.intent, Activity.RESULT_OK, null);
        pump(screen::isFinishing, "the account deleted");
        assertEquals(0L, server.userIdByPhone("+967", "771000002"));

        StandInTesting.signIn(server, "771000001");
        UserHelper.setRegistered(true);
        BaseActivity any = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        any.performLogout(any);
        pump(() -> server.wasCalled("/logout"), "the logout");
        assertFalse(UserHelper.isRegistered());
    }
}
