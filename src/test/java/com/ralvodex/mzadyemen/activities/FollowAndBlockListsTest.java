/*
 * Drives ListOfFollowActivity's following, follower and block lists against a new StandInServer
 * for each test, signed in as user 1002. Each test opens a list through open, which builds the
 * activity from an intent and waits until loading ends. It then reads rows and names through rows,
 * name and rowView, and taps row buttons through click. An action taken in one list is checked by
 * opening another list afterwards, so each test relies on the server keeping the changes made
 * earlier in the same test. The block test reaches the block list through the options dialog on
 * UserProductsActivity.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.PushNotificationManager;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/**
 * J33: ListOfFollowActivity, opened as the profile menu and More open it (ACTION, USER_ID,
 * USER_NAME), lists the stand-in's followings, followers and blocked users; an unfollow, a block
 * on a user page and an unblock reach the stand-in and show in the lists. Seed: Sara Homes (1002)
 * follows Ahmed Motors (1001); Omar Buyer (1003) follows both.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowAndBlockListsTest {
    /**
     * Assigned in startServer and stopped in stopServer, so each test gets the server that
     * startServer returns for it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        // The pump at the end of setup checks the language of the stored user that this sign-in
        // creates, so the sign-in has to come before the push registration.
        StandInTesting.signIn(server, "771000002");
        // as RegistrationResultCallback completes a sign-in: the device's push token is registered,
        // which keeps the language the block request sends
        UserHelper.setRegistered(true);
        UserHelper.saveUserCountryCode("+967");
        // A bare Activity is built only to give PushNotificationManager a context. The wait that
        // follows holds setup until the stored user's language reads en, so no test starts before
        // the registration answer has arrived.
        new PushNotificationManager(Robolectric.buildActivity(Activity.class).setup().get()).registerPushNotification();
        pump(() -> "en".equals(UserHelper.getStoredUser().getUserLanguage()), "the device token registered");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * USER_NAME is the same string whatever userId is passed; only ACTION and USER_ID choose the
     * list. The wait ends when the progress bar is gone and either follows has entries or
     * contentLayout is visible, which covers both a filled list and an empty one.
     */
    private ListOfFollowActivity open(String action, long userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListOfFollowActivity.class);
        intent.putExtra("ACTION", action);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("USER_NAME", "Sara Homes");
        ListOfFollowActivity screen = Robolectric.buildActivity(ListOfFollowActivity.class, intent).setup().visible().get();
        pump(() -> screen.progressBar.getVisibility() == View.GONE && (!screen.follows.isEmpty()
                || screen.contentLayout.getVisibility() == View.VISIBLE), "the " + action + " list");
        return screen;
    }

    /** The rows the list shows. */
    private static int rows(ListOfFollowActivity screen) {
        // Counts the adapter's items rather than the child views laid out, so a row that is off
        // screen still counts.
        return ((RecyclerView) shown(screen, R.id.grid_list)).getAdapter().getItemCount();
    }

    /** The name a row shows. */
    private static String name(ListOfFollowActivity screen, int row) throws Exception {
        return ((TextView) shown(rowView(screen, row).findViewById(R.id.publisher), "the name of row " + row)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition gives null until the RecyclerView has laid the row out, so
     * the holder is waited for before itemView is read.
     */
    private static View rowView(ListOfFollowActivity screen, int row) throws Exception {
        RecyclerView list = shown(screen, R.id.grid_list);
        pump(() -> list.findViewHolderForAdapterPosition(row) != null, "row " + row);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Taps a button of a row as the user does; returns the word it shows. */
    private static String click(ListOfFollowActivity screen, int row, int button) throws Exception {
        View shownButton = shown(rowView(screen, row).findViewById(button), "the button of row " + row);
        // The button is taken as a ViewGroup whose first child is the TextView with its word. The
        // word is read before the click because the tap can rebind or remove the row.
        String word = ((TextView) ((android.view.ViewGroup) shownButton).getChildAt(0)).getText().toString();
        shownButton.performClick();
        return word;
    }

    @Test
    public void unfollowFromOwnFollowingListIsApplied() throws Exception {
        ListOfFollowActivity following = open("following", 1002);
        // User 1002 follows only user 1001, so the following list starts with exactly one row.
        assertEquals(1, rows(following));
        assertEquals("Ahmed Motors", name(following, 0));

        assertEquals("Unfollow", click(following, 0, R.id.btn_unfollow));
        // The row leaving the adapter shows the app applied the unfollow; the server check below
        // shows the request went out.
        pump(() -> rows(following) == 0, "the row gone after the unfollow");
        assertTrue(server.wasCalled("/follow-user"));
        // With no rows left, contentLayout turns visible, which is the empty state that open also
        // accepts.
        assertEquals(View.VISIBLE, following.contentLayout.getVisibility());

        // User 1001's followers are read back from the server: of the two seeded followers, only
        // user 1003 should remain after the unfollow.
        ListOfFollowActivity followers = open("followers", 1001);
        assertEquals(1, rows(followers));
        assertEquals("Omar Buyer", name(followers, 0));
    }

    @Test
    public void followFromFollowersListShowsInFollowings() throws Exception {
        // User 1002's only follower is user 1003, whom 1002 does not follow, so the row offers
        // Follow.
        ListOfFollowActivity followers = open("followers", 1002);
        assertEquals(1, rows(followers));
        assertEquals("Omar Buyer", name(followers, 0));
        assertEquals("Follow", click(followers, 0, R.id.btn_follow));
        RecyclerView list = followers.findViewById(R.id.grid_list);
        // The row is bound again after the follow. Waiting for its unfollow button to show
        // confirms the follow went through before the following list is reopened.
        pump(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_unfollow).isShown(), "the row offering an unfollow");

        ListOfFollowActivity following = open("following", 1002);
        // The following list now holds user 1001 from the seed plus user 1003, who was just
        // followed.
        assertEquals(2, rows(following));
    }

    /** Block from the user page's options menu (a private seller's page: a company's has none). */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void blockOnUserPageShowsInBlockListAndUnblockEmptiesIt() throws Exception {
        // User 1003's page is opened because the options button this path needs shows on a private
        // seller's page.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), UserProductsActivity.class);
        page.putExtra("USER_ID", 1003L);
        UserProductsActivity user = Robolectric.buildActivity(UserProductsActivity.class, page).setup().visible().get();
        // The user page loads in two stages: first productsFragment's user must be 1003, then the
        // options button must be shown before it is tapped.
        pump(() -> user.productsFragment.getUser() != null && user.productsFragment.getUser().getUserId() == 1003, "the user page");
        pump(() -> user.findViewById(R.id.option_btn).isShown(), "the options button");
        shown(user, R.id.option_btn).performClick();
        ArrayList<View> block = new ArrayList<>();
        // The options dialog is found as the latest dialog, and its entry by its visible text;
        // block.get(0) throws if no view carries that text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(block, "Block user", View.FIND_VIEWS_WITH_TEXT);
        shown(block.get(0), "Block user").performClick();
        pump(() -> server.wasCalled("/block-user"), "the block request");

        // is_do_block is the ACTION for users whom 1002 blocked; the title check confirms that
        // this list opened.
        ListOfFollowActivity blocked = open("is_do_block", 1002);
        assertEquals("Users I blocked", ((TextView) shown(blocked, R.id.txt_title)).getText().toString());
        assertEquals(1, rows(blocked));
        assertEquals("Omar Buyer", name(blocked, 0));
        // In the block list the row's btn_block reads Unblock, and tapping it removes the row.
        assertEquals("Unblock", click(blocked, 0, R.id.btn_block));
        pump(() -> rows(blocked) == 0, "the row gone after the unblock");

        // A fresh open after the unblock reads the list from the server again, so it shows that
        // the unblock reached the server, not just that the adapter changed.
        assertEquals(View.VISIBLE, open("is_do_block", 1002).contentLayout.getVisibility());
    }
}
