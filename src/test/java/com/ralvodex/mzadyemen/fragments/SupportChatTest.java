package com.ralvodex.mzadyemen.fragments;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.activities.AlertForSendingHisName;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;
import stubs.server.StandInServer;

/**
 * J40, support chat from the More tab: a signed-in user with a display name goes straight to the
 * Intercom messenger as "mzad_" + user id; one without a name is asked for it first
 * (AlertForSendingHisName), an empty name is refused, and a given name is kept, sent to the backend
 * (/update-user-profile) and the messenger opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SupportChatTest.OfflineIntercom.class, SupportChatTest.OfflineIntercomCompanion.class})
public class SupportChatTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        OfflineIntercom.registered = null;
        OfflineIntercom.presented = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void namedUserGoesStraightToTheMessenger() throws Exception {
        signIn("771000001");
        QatarAuctionHomeTabActivityNew home = MoreSettingsTest.homeOnMoreTab();
        pump(() -> "Ahmed Motors".equals(UserHelper.getStoredUser().getUserName()), "the served user");
        home.findViewById(R.id.support_chat_layout).performClick();
        assertNull("no name prompt", shadowOf(home).getNextStartedActivityForResult());
        assertEquals(1, OfflineIntercom.presented);
        assertEquals("mzad_1001", OfflineIntercom.registered.getUserId());
    }

    @Test
    public void userWithoutANameIsAskedForOneFirst() throws Exception {
        signIn("771000001");
        QatarAuctionHomeTabActivityNew home = MoreSettingsTest.homeOnMoreTab();
        pump(() -> "Ahmed Motors".equals(UserHelper.getStoredUser().getUserName()), "the served user");
        // The placeholder the app treats as no name.
        User unnamed = UserHelper.getStoredUser();
        unnamed.setUserName("No Name");
        UserHelper.saveUser(unnamed);
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.support_chat_layout).performClick();
        ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
        assertEquals(AlertForSendingHisName.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(0, OfflineIntercom.presented);

        AlertForSendingHisName prompt = Robolectric.buildActivity(AlertForSendingHisName.class, ask.intent).setup().get();
        assertEquals(prompt.getString(R.string.lable_desc_chat), prompt.descriptionText.getText().toString());
        prompt.headerText.performClick();
        assertEquals(prompt.getString(R.string.empty_name_message), ShadowToast.getTextOfLatestToast());
        assertFalse("an empty name keeps the prompt open", prompt.isFinishing());

        prompt.nameInput.setText("Khaled");
        prompt.headerText.performClick();
        assertTrue(prompt.isFinishing());
        shadow.receiveResult(ask.intent, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());

        assertEquals("Khaled", UserHelper.getStoredUser().getUserName());
        assertEquals(1, OfflineIntercom.presented);
        pump(() -> server.wasCalled("/update-user-profile"), "the profile update");
    }

    /** Signs in at the stand-in and marks the user registered, as RegistrationResultCallback does. */
    private void signIn(String number) throws Exception {
        StandInTesting.signIn(server, number);
        UserHelper.setRegistered(true);
    }

    /**
     * Intercom's servers cannot be had here (a user's messenger sign-in never completes offline),
     * so its client is a shell that records who was registered and whether the messenger was presented.
     */
    @Implements(Intercom.class)
    public static class OfflineIntercom {
        static Registration registered;
        static int presented;

        @Implementation
        protected static Intercom client() throws Exception {
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object u = unsafe.get(null);
            Intercom client = (Intercom) u.getClass().getMethod("allocateInstance", Class.class).invoke(u, Intercom.class);
            // Robolectric keeps an instance's shadow in this field; its constructor is skipped here.
            ReflectionHelpers.setField(client, "__robo_data__", new OfflineIntercom());
            return client;
        }

        @Implementation
        protected boolean isUserLoggedIn() {
            return registered != null;
        }

        @Implementation
        protected void registerIdentifiedUser(Registration registration) {
            registered = registration;
        }

        @Implementation
        protected void updateUser(io.intercom.android.sdk.UserAttributes attributes) {
        }

        @Implementation
        protected void present() {
            presented++;
        }

        @Implementation
        protected void present(io.intercom.android.sdk.IntercomSpace space) {
            presented++;
        }
    }

    /** The same client for Kotlin callers, which reach it through Intercom.Companion. */
    @Implements(Intercom.Companion.class)
    public static class OfflineIntercomCompanion {
        @Implementation
        protected Intercom client() throws Exception {
            return OfflineIntercom.client();
        }
    }
}
