package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.google.gson.JsonObject;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.fragments.ProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * J31: the home screen's profile tab shows the signed-in user and its edit button opens
 * EditProfileActivity; opened as the profile menu opens it (USER: the stored user), the editor posts
 * the edited profile to /update-user-profile; the stand-in keeps it and the app stores it; an
 * empty name is refused before anything is sent. Seed: Sara Homes (1002).
 */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        // as the activation (UserLoginResponseHandler) stores the signed-in user from /get-user
        JsonObject served = StandInTesting.post(server, "/get-user", "userId=1002&numberPerPage=0");
        User user = new User();
        user.setUserId(1002L);
        user.setUserName(served.get("userName").getAsString());
        user.setUserCountryCode(served.get("userCountry").getAsString());
        user.setUserNumber(served.get("userNumber").getAsString());
        user.setUserPhoto(served.get("userPhoto").getAsString());
        user.setEmail(served.get("userEmail").getAsString());
        user.setUserShortDescription(served.get("userSmallDescription").getAsString());
        UserHelper.saveUser(user);
        UserHelper.setUserLoad(true);
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static EditProfileActivity openEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class);
        intent.putExtra("USER", UserHelper.getStoredUser());
        return Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
    }

    @Test
    public void profileTabShowsTheUserAndOpensTheEditor() throws Exception {
        QatarAuctionHomeTabActivityNew home = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class).setup().visible().get();
        home.getAccountTab().performClick();
        pump(() -> profile(home) != null && profile(home).userNameView != null
                && "Sara Homes".equals(profile(home).userNameView.getText().toString()), "the profile tab");
        ProfileFragment profile = profile(home);
        assertEquals("+967771000002", profile.phoneView.getText().toString());
        profile.followButton.performClick();
        // the menu posts the start, through the profile's result launcher
        pump(() -> shadowOf(home).peekNextStartedActivityForResult() != null, "the profile editor");
        Intent edit = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1002L, ((User) edit.getParcelableExtra("USER")).getUserId());
    }

    private static ProfileFragment profile(QatarAuctionHomeTabActivityNew home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) return (ProfileFragment) f;
        }
        return null;
    }

    @Test
    public void editedProfileIsSavedAtTheStandInAndStored() throws Exception {
        EditProfileActivity editor = openEditor();
        assertEquals("Sara Homes", editor.nameField.getText());
        editor.nameField.setText("Sara Real Estate");
        editor.descriptionField.setText("Flats in Aden");
        editor.findViewById(R.id.saveProfile_Btn).performClick();
        pump(editor::isFinishing, "the profile saved");
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("Sara Real Estate", UserHelper.getStoredUser().getUserName());

        JsonObject served = StandInTesting.post(server, "/get-user", "userId=1002&numberPerPage=0");
        assertEquals("Sara Real Estate", served.get("userName").getAsString());
        assertEquals("Flats in Aden", served.get("userSmallDescription").getAsString());
    }

    @Test
    public void emptyNameIsRefusedBeforeSending() throws Exception {
        EditProfileActivity editor = openEditor();
        editor.nameField.setText("  ");
        editor.findViewById(R.id.saveProfile_Btn).performClick();
        pump(() -> false, null);
        assertNotNull(editor.nameField.getEditText().getError());
        assertFalse(server.wasCalled("/update-user-profile"));
        assertFalse(editor.isFinishing());
    }
}
