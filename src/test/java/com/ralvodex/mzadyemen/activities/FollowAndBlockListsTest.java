package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.Follows;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * J33: ListOfFollowActivity, opened as the profile menu and More open it (ACTION, USER_ID,
 * USER_NAME), lists the stand-in's followings, followers and blocked users; an unfollow, a block
 * on a user page and an unblock reach the stand-in and show in the lists. Seed: Sara Homes (1002)
 * follows Ahmed Motors (1001); Omar Buyer (1003) follows both.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowAndBlockListsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        // as RegistrationResultCallback completes a sign-in
        UserHelper.setRegistered(true);
        UserHelper.saveUserCountryCode("+967");
        // what PushNotificationManager stores once the device token is registered after sign-in
        UserHelper.saveUserLanguage("en");
    }

    @After
    public void stopServer() {
        server.stop();
    }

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

    private static String name(ListOfFollowActivity screen, int i) {
        return ((Follows) screen.follows.get(i)).getUserName();
    }

    /** Clicks a button of a row as the user does. */
    private static void click(ListOfFollowActivity screen, int row, int button) throws Exception {
        RecyclerView list = screen.findViewById(R.id.grid_list);
        pump(() -> list.findViewHolderForAdapterPosition(row) != null, "row " + row);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
    }

    @Test
    public void unfollowFromOwnFollowingListIsApplied() throws Exception {
        ListOfFollowActivity following = open("following", 1002);
        assertEquals(1, following.adapter.getItemCount());
        assertEquals("Ahmed Motors", name(following, 0));

        click(following, 0, R.id.btn_unfollow);
        pump(() -> following.follows.isEmpty(), "the row gone after the unfollow");
        assertTrue(server.wasCalled("/follow-user"));
        assertEquals(View.VISIBLE, following.contentLayout.getVisibility());

        ListOfFollowActivity followers = open("followers", 1001);
        assertEquals(1, followers.follows.size());
        assertEquals("Omar Buyer", name(followers, 0));
    }

    @Test
    public void followFromFollowersListShowsInFollowings() throws Exception {
        ListOfFollowActivity followers = open("followers", 1002);
        assertEquals(1, followers.follows.size());
        assertEquals("Omar Buyer", name(followers, 0));
        click(followers, 0, R.id.btn_follow);
        pump(() -> "1".equals(((Follows) followers.follows.get(0)).getIsUserFollowing()), "the follow applied");

        ListOfFollowActivity following = open("following", 1002);
        assertEquals(2, following.follows.size());
    }

    @Test
    public void blockOnUserPageShowsInBlockListAndUnblockEmptiesIt() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), UserProductsActivity.class);
        page.putExtra("USER_ID", 1003L);
        UserProductsActivity user = Robolectric.buildActivity(UserProductsActivity.class, page).setup().get();
        pump(() -> user.productsFragment.getUser() != null && user.productsFragment.getUser().getUserId() == 1003, "the user page");
        new UserProductsSheetListener(user, 1).onClick(0);
        pump(() -> server.wasCalled("/block-user"), "the block request");

        ListOfFollowActivity blocked = open("is_do_block", 1002);
        assertEquals(1, blocked.follows.size());
        assertEquals("Omar Buyer", name(blocked, 0));
        click(blocked, 0, R.id.btn_block);
        pump(() -> blocked.follows.isEmpty(), "the row gone after the unblock");

        assertEquals(View.VISIBLE, open("is_do_block", 1002).contentLayout.getVisibility());
    }
}
