/*
 * Robolectric tests of the signed-in user's own profile, run against a StandInServer started and
 * stopped around each test. Setup signs in, fetches user 1002 from /get-user and stores it through
 * UserHelper, so every test starts from that stored user. Two tests open the home activity on its
 * account tab through homeOnProfileTab, which returns only once ProfileFragment shows the loaded
 * name, and check the header, tab titles, banner, count rows and the intents they start. The other
 * tests open EditProfileActivity with the stored user as its USER extra and press save. They then
 * check the result code, UserHelper's stored copy and what /get-user returns afterwards.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcel;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ralvodex.custom.CustomIconifiedButton;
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
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;

/**
 * J31: the home screen's profile tab shows the signed-in user, its four tabs' titles, its banner, and its edit
 * button opens EditProfileActivity; opened as the profile menu opens it (USER: the stored user), the editor posts
 * the edited profile to /update-user-profile; the stand-in keeps it and the app stores it; an
 * empty name is refused before anything is sent. Seed: Sara Homes (1002).
 */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {
    /**
     * Created fresh in startServer for each test and stopped in stopServer, so no test sees
     * another's server state.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        // Signs in first; the /get-user post below is made on that signed-in session.
        StandInTesting.signIn(server, "771000002");
        // as the activation (UserLoginResponseHandler) stores the signed-in user from /get-user
        JsonObject served = StandInTesting.post(server, "/get-user", "userId=1002&numberPerPage=0");
        // The server's keys differ from the setters: userCountry feeds the country code, userEmail
        // the email and userSmallDescription the short description.
        User user = new User();
        user.setUserId(1002L);
        user.setUserName(served.get("userName").getAsString());
        user.setUserCountryCode(served.get("userCountry").getAsString());
        user.setUserNumber(served.get("userNumber").getAsString());
        user.setUserPhoto(served.get("userPhoto").getAsString());
        user.setEmail(served.get("userEmail").getAsString());
        user.setUserShortDescription(served.get("userSmallDescription").getAsString());
        // The user is saved and then marked loaded and registered, so screens reading UserHelper
        // see a complete signed-in account.
        UserHelper.saveUser(user);
        UserHelper.setUserLoad(true);
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the intent the way the profile menu does, with the stored user as the USER extra;
     * setup() takes the editor through create, start and resume before it is returned.
     */
    private static EditProfileActivity openEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class);
        intent.putExtra("USER", UserHelper.getStoredUser());
        return Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
    }

    /**
     * The fixed 360x740dp xhdpi screen gives the overlap check below one known layout to measure.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void profileTabShowsTheUserAndOpensTheEditor() throws Exception {
        QatarAuctionHomeTabActivityNew home = homeOnProfileTab();
        assertEquals("+967771000002", ((TextView) shown(home, R.id.phone_view)).getText().toString());
        TabLayout tabs = shown(home, R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        // Joins each tab's custom title with a trailing '|', so four tabs give "A|B|C|D|" and a
        // missing or extra tab changes the string.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(((TextView) shown(tabs.getTabAt(i).getCustomView(), "tab " + i)).getText()).append('|');
        }
        assertEquals("My ads|Favorites|Comments|Liked ads|", titles.toString());
        // Each tab's on-screen rectangle is compared with the add button's, and any overlap fails
        // for that tab.
        Rect addButton = new Rect(), tab = new Rect();
        shown(QatarAuctionHomeTabActivityNew.Companion.getHomeFab(), "the add button").getGlobalVisibleRect(addButton);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).view.getGlobalVisibleRect(tab);
            assertFalse("tab " + i + " under the add button", Rect.intersects(tab, addButton));
        }
        // the profile's banner (/get-banners-by-types, the app keeps those of mainType "Profile")
        pump(() -> home.findViewById(R.id.bannerPager).isShown(), "the profile's banner");
        shown(home, R.id.bannerPager);
        CustomIconifiedButton edit = shown(home, R.id.btn_follow);
        assertEquals(home.getString(R.string.edit_user_profile), shown(edit.titleView, "edit profile").getText().toString());
        edit.performClick();
        // the menu posts the start, through the profile's result launcher
        pump(() -> shadowOf(home).peekNextStartedActivityForResult() != null, "the profile editor");
        Intent edited = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(EditProfileActivity.class.getName(), edited.getComponent().getClassName());
        // The USER extra carries the signed-in user's id, so the editor receives the same account.
        assertEquals(1002L, ((User) edited.getParcelableExtra("USER")).getUserId());
    }

    /**
     * The follower and following counts open those lists (their entries' ids sat on the account
     * overview and promoted entries, and the app bar that arms them was outside a
     * CoordinatorLayout, so its offset listener never ran); the repost header shows the repost
     * period, and the ads-limits header opens the free and package ad counts.
     */
    @Test
    public void countsOpenTheirListsAndSectionsShowTheirFigures() throws Exception {
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // before the next click.
        QatarAuctionHomeTabActivityNew home = homeOnProfileTab();
        shown(home, R.id.followers_view);
        shown(home, R.id.menuLayoutC).performClick();
        Intent followers = shadowOf(home).getNextStartedActivity();
        assertEquals(ListOfFollowActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals("followers", followers.getStringExtra("ACTION"));
        shown(home, R.id.following_view);
        shown(home, R.id.menuLayoutD).performClick();
        assertEquals("following", shadowOf(home).getNextStartedActivity().getStringExtra("ACTION"));
        shown(home, R.id.followers_layout).performClick();
        assertEquals(AccountOverviewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The expected text is built from the same string resource and the fragment's own user
        // value, so it follows whatever repost period the server sent.
        assertEquals(home.getString(R.string.repost_days_count, profile(home).user.getRepostDaysMustPass()),
                ((TextView) shown(home, R.id.repost_days_view)).getText().toString());
        shown(home, R.id.menuLayoutE).performClick();
        // The limits are filled in only after a server answer, so the test waits until the price
        // text is no longer empty.
        pump(() -> !((TextView) home.findViewById(R.id.price_text_view)).getText().toString().isEmpty(), "the ads limits");
        // These figures come from user 1002's seed data on the server.
        assertEquals("2/20", ((TextView) shown(home, R.id.price_text_view)).getText().toString());
        assertEquals("0/0", ((TextView) shown(home, R.id.text_status)).getText().toString());
    }

    private static QatarAuctionHomeTabActivityNew homeOnProfileTab() throws Exception {
        // visible() attaches the window; the isShown and global-rectangle checks in the tests need
        // that.
        QatarAuctionHomeTabActivityNew home = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class).setup().visible().get();
        shown(home, R.id.accountTab).performClick();
        // Waits until the fragment exists, its name view is bound and it shows the seeded name,
        // which means the profile has loaded the stored user.
        pump(() -> profile(home) != null && profile(home).userNameView != null
                && "Sara Homes".equals(profile(home).userNameView.getText().toString()), "the profile tab");
        shown(home, R.id.user_name_view);
        return home;
    }

    /**
     * Returns the first ProfileFragment in the activity's fragment manager, or null before the
     * account tab has added one.
     */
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
        // Saving finishes the editor only after the server answers, so waiting for isFinishing
        // waits for the whole round trip.
        pump(editor::isFinishing, "the profile saved");
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("Sara Real Estate", UserHelper.getStoredUser().getUserName());

        // Reading the user back from the server shows the edit reached /update-user-profile, not
        // just the local store.
        JsonObject served = StandInTesting.post(server, "/get-user", "userId=1002&numberPerPage=0");
        assertEquals("Sara Real Estate", served.get("userName").getAsString());
        assertEquals("Flats in Aden", served.get("userSmallDescription").getAsString());
    }

    /** Opened from an intent delivered as a device delivers it (its USER extra parcelled), saving keeps the agent flag and repost package. */
    @Test
    public void savingFromADeliveredIntentKeepsTheAgentFlagAndRepostPackage() throws Exception {
        User user = UserHelper.getStoredUser();
        // Sets fields the editor form does not show, to check that saving carries them through
        // unchanged.
        user.setIsAgent(1);
        user.setRepostName("Gold");
        UserHelper.saveUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class);
        intent.putExtra("USER", UserHelper.getStoredUser());
        // Writing the intent to a Parcel and reading it back rebuilds the USER extra through
        // User's Parcelable code, as delivery on a device does.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read has to start at the beginning of the parcel; without resetting the position,
        // createFromParcel would start reading after the data just written.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, delivered).setup().get();
        editor.findViewById(R.id.saveProfile_Btn).performClick();
        pump(editor::isFinishing, "the profile saved");
        assertEquals(1, UserHelper.getStoredUser().getIsAgent());
        assertEquals("Gold", UserHelper.getStoredUser().getRepostName());
    }

    @Test
    public void profileWithoutPhotoIsSaved() throws Exception {
        User user = UserHelper.getStoredUser();
        // A null photo is stored, so saving runs with no photo value at all.
        user.setUserPhoto(null);
        UserHelper.saveUser(user);
        EditProfileActivity editor = openEditor();
        editor.descriptionField.setText("Flats in Aden");
        editor.findViewById(R.id.saveProfile_Btn).performClick();
        pump(editor::isFinishing, "the profile saved");
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("Flats in Aden", StandInTesting.post(server, "/get-user", "userId=1002&numberPerPage=0")
                .get("userSmallDescription").getAsString());
    }

    @Test
    public void emptyNameIsRefusedBeforeSending() throws Exception {
        EditProfileActivity editor = openEditor();
        // The name holds only spaces; the assertions below show that this counts as empty.
        editor.nameField.setText("  ");
        editor.findViewById(R.id.saveProfile_Btn).performClick();
        // The condition never holds, so pump cannot stop early; the assertions check state after
        // it returns.
        pump(() -> false, null);
        assertNotNull(editor.nameField.getEditText().getError());
        // The refusal happens before any request: the update endpoint is never called and the
        // editor stays open.
        assertFalse(server.wasCalled("/update-user-profile"));
        assertFalse(editor.isFinishing());
    }
}
