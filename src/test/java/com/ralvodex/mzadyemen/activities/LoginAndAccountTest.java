/*
 * Walks the sign-in flow through RegistrationActivity, CountrySelectionActivity and
 * ActivationActivity, then logout and account deletion, each test against a new StandInServer.
 * Robolectric does not run the hand-off between screens, so the tests chain them by hand: the
 * intent a screen started for a result is read from its shadow, and the next activity is built
 * from that intent. That activity's result is then fed back through receiveResult. submitNumber
 * waits for the countries before typing and returns the activation request, and enterCode types
 * the code the server reports. Checks look both at the app's stored user and at the server's
 * request log and users.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * J30, and the account area of the backend stand-in: RegistrationActivity sends the number
 * (/register-user), ActivationActivity takes the code the stand-in "sent" (sent again on request;
 * /oauth/token, then /get-user) and the sign-in completes, registering the device's push token
 * (/add-device-token) and keeping the language; another country can be picked; a wrong code and an
 * empty number are refused; logout and account deletion reach the stand-in. Seed: Sara Homes is
 * +967 771000002 (user 1002).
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
        // A tap on submit before selectedCountry is set would have no country to send. The hint
        // check makes sure the right field is filled.
        pump(() -> registration.selectedCountry != null, "the countries");
        TextView phone = registration.findViewById(R.id.phoneInput);
        assertEquals("Phone number", phone.getHint().toString());
        phone.setText(number);
        // The field is checked as shown after it is filled, so a hidden input fails even though
        // its text was set.
        shown(phone, "the phone number");
        shown(registration, R.id.submit).performClick();
        ShadowActivity shadow = shadowOf(registration);
        // peek leaves the request in the queue so the get below can take it; taking it inside the
        // wait would consume it.
        pump(() -> shadow.peekNextStartedActivityForResult() != null, "the activation screen");
        return shadow.getNextStartedActivityForResult();
    }

    /** Types the code into the PIN boxes the activation screen shows. */
    private static void enterCode(ActivationActivity activation, String code) {
        TextView pin = activation.findViewById(R.id.txt_activationPin);
        // checked before typing: a full code is sent at once and the box may be cleared by the answer
        assertTrue("the code box is shown", pin.isShown() && pin.getWidth() > 0 && pin.getHeight() > 0);
        pin.setText(code);
    }

    private static RegistrationActivity openRegistration() {
        // visible() attaches the window, which the isShown checks in these tests need.
        return Robolectric.buildActivity(RegistrationActivity.class).setup().visible().get();
    }

    @Test
    public void signInWithTheSentCodeRegistersTheUser() throws Exception {
        RegistrationActivity registration = openRegistration();
        assertEquals("Sign in", ((TextView) shown(registration, R.id.txtTitle)).getText().toString());
        // With no country picked, the screen shows +967.
        assertEquals("+967", ((TextView) shown(registration, R.id.countryCode)).getText().toString());
        ShadowActivity.IntentForResult request = submitNumber(registration, "771000002");
        assertEquals(ActivationActivity.class.getName(), request.intent.getComponent().getClassName());
        // The number travels without its country code. isNewNumber is 0 because this number
        // already has an account.
        assertEquals("771000002", request.intent.getStringExtra("NUMBER"));
        assertEquals("0", request.intent.getStringExtra("isNewNumber"));

        ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class, request.intent).setup().visible().get();
        // the code is asked for again, and the new one is the one that counts
        shown(activation, R.id.btn_DontHave).performClick();
        // A count of two /register-user lines means the resend reached the server. The spaces
        // around the path keep longer paths that start the same way from counting.
        pump(() -> server.requestLog().stream().filter(l -> l.contains(" /register-user ")).count() == 2, "the code sent again");
        pump(() -> false, null); // the app takes in the answer (it clears the code box) before the code is typed
        // lastSignInCode is read only after the resend, so the code typed is the second one.
        enterCode(activation, server.lastSignInCode());
        pump(activation::isFinishing, "the activation done");
        assertEquals(Activity.RESULT_OK, shadowOf(activation).getResultCode());
        assertEquals(1002L, UserHelper.getUserId());
        assertEquals("Sara Homes", UserHelper.getStoredUser().getUserName());

        // The activation result is handed to the registration screen here; the checks below show
        // that it is this result that marks the user registered and finishes the screen.
        shadowOf(registration).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(UserHelper.isRegistered());
        assertTrue(registration.isFinishing());
        // the device's push token is registered and, with it, the language the app asks in
        pump(() -> "en".equals(UserHelper.getStoredUser().getUserLanguage()), "the device token registered");
        // The token check follows the language wait, so the /add-device-token answer has already
        // been applied.
        assertTrue(server.wasCalled("/add-device-token"));
        assertFalse(UserHelper.getStoredUser().getUserToken().isEmpty());
    }

    @Test
    public void newNumberOfAnotherCountryGetsAnAccount() throws Exception {
        // The controller is kept so the registration screen can be paused while the picker is open
        // and resumed once its result is delivered.
        ActivityController<RegistrationActivity> screen = Robolectric.buildActivity(RegistrationActivity.class).setup().visible();
        RegistrationActivity registration = screen.get();
        pump(() -> registration.selectedCountry != null, "the countries");
        shown(registration, R.id.countryPic).performClick();
        screen.pause();
        ShadowActivity.IntentForResult pick = shadowOf(registration).getNextStartedActivityForResult();
        assertEquals(CountrySelectionActivity.class.getName(), pick.intent.getComponent().getClassName());

        CountrySelectionActivity countries = Robolectric.buildActivity(CountrySelectionActivity.class, pick.intent).setup().visible().get();
        RecyclerView list = shown(countries, R.id.recycler_view);
        // Row 1 is the second country. The name check on it stops a change in list order from
        // silently picking another country.
        pump(() -> list.findViewHolderForAdapterPosition(1) != null, "the country rows");
        TextView saudi = shown(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView2), "the second country");
        assertEquals("Saudi Arabia", saudi.getText().toString());
        // Tapping the row selects the country and the caption confirms it, finishing the picker
        // with the result that is passed on below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shown(countries, R.id.caption).performClick();
        assertTrue(countries.isFinishing());
        shadowOf(registration).receiveResult(pick.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        screen.resume();
        // +966 shows that the picked country replaced the default +967.
        assertEquals("+966", ((TextView) shown(registration, R.id.countryCode)).getText().toString());

        ShadowActivity.IntentForResult request = submitNumber(registration, "771999999");
        // The number is unknown under +966, so it is reported as new with isNewNumber 1, and the
        // server now holds a user for it.
        assertEquals("1", request.intent.getStringExtra("isNewNumber"));
        assertNotEquals(0L, server.userIdByPhone("+966", "771999999"));
    }

    @Test
    public void wrongCodeIsRefusedAndEmptyNumberNotSent() throws Exception {
        RegistrationActivity registration = openRegistration();
        pump(() -> registration.selectedCountry != null, "the countries");
        // The phone field is empty here, so the tap shows the enter_your_phone toast and no
        // /register-user request is sent.
        registration.submitButton.performClick();
        assertEquals(registration.getString(R.string.enter_your_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(server.wasCalled("/register-user"));

        // A fresh registration screen is used for the second half, so nothing from the first
        // screen carries over.
        ShadowActivity.IntentForResult request = submitNumber(openRegistration(), "771000002");
        ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class, request.intent).setup().visible().get();
        // The wrong code is chosen to differ from whatever was sent: 1111 if the server sent 0000,
        // otherwise 0000.
        String wrong = server.lastSignInCode().equals("0000") ? "1111" : "0000";
        enterCode(activation, wrong);
        pump(() -> "The code you entered is incorrect.".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        // A refused code leaves the activation screen open and the user unregistered.
        assertFalse(activation.isFinishing());
        assertFalse(UserHelper.isRegistered());
    }

    @Test
    public void logoutAndAccountDeletionReachTheStandIn() throws Exception {
        StandInTesting.signIn(server, "771000002");
        // The deletion screen acts for a registered user, so the sign-in and the flag are set
        // before it is built.
        UserHelper.setRegistered(true);
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class).setup().visible().get();
        shown(screen, R.id.btnDeleteAccount).performClick();
        ShadowActivity.IntentForResult confirm = shadowOf(screen).getNextStartedActivityForResult();
        // The delete button asks for confirmation through ConfirmationDialogDeleteAccount, started
        // for a result.
        assertEquals(ConfirmationDialogDeleteAccount.class.getName(), confirm.intent.getComponent().getClassName());
        ConfirmationDialogDeleteAccount dialog = Robolectric.buildActivity(ConfirmationDialogDeleteAccount.class, confirm.intent).setup().visible().get();
        shown(dialog, R.id.messageText);
        shown(dialog, R.id.cancelButton);
        assertEquals("Delete", ((TextView) shown(dialog, R.id.confirmButton)).getText().toString());
        dialog.findViewById(R.id.confirmButton).performClick();
        assertTrue(dialog.isFinishing());
        // The confirm button's result code is passed back to DeleteAccountActivity by hand; the
        // checks below show that the deletion request follows from that result.
        shadowOf(screen).receiveResult(confirm.intent, shadowOf(dialog).getResultCode(), null);
        pump(screen::isFinishing, "the account deleted");
        // userIdByPhone giving 0 for the number means the server no longer has that account.
        assertEquals(0L, server.userIdByPhone("+967", "771000002"));

        // A second seeded user signs in for the logout half, because the first account is now
        // deleted.
        StandInTesting.signIn(server, "771000001");
        UserHelper.setRegistered(true);
        // performLogout is reached through the BaseActivity type and is given the activity itself
        // as its argument.
        BaseActivity any = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        any.performLogout(any);
        pump(() -> server.wasCalled("/logout"), "the logout");
        // The logout both reaches /logout and clears the registered flag in the app.
        assertFalse(UserHelper.isRegistered());
    }
}
