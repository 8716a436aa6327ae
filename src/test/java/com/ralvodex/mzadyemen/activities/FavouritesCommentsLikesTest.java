package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.ProfileComment;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.fragments.CommentsFragment;
import com.ralvodex.mzadyemen.fragments.ProfileCommentsFragment;
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubs.server.StandInServer;

/**
 * J32: an ad saved as a favourite on its details page (Honda motorcycle 250cc, of the company
 * Ahmed Motors: its row shows the seller's picture) shows in FavoriteActivity (as More opens it)
 * and its row menu's Remove, once confirmed, reaches the stand-in; the comments and liked-ads tabs of MyProductsActivity
 * show the stand-in's rows. Seed: Sara Homes (1002) commented on and liked ad 2001 (Toyota Land
 * Cruiser 2018, Ahmed Motors).
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesCommentsLikesTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000002");
        // as RegistrationResultCallback completes a sign-in
        UserHelper.setRegistered(true);
        UserHelper.saveUserCountryCode("+967");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void favouriteSavedOnAnAdShowsInFavouritesAndDeleteRemovesIt() throws Exception {
        Intent details = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        details.putExtra("PRODUCT_ID", 2002);
        ProductDetailsActivity ad = Robolectric.buildActivity(ProductDetailsActivity.class, details).setup().get();
        pump(() -> ad.product != null, "the ad");
        TextView label = shown(ad, R.id.favorite_text);
        assertEquals("Add to favorites", label.getText().toString());
        shown(ad.getFavoriteLayout(), "the favourite button").performClick();
        pump(() -> server.wasCalled("/add-favorite"), "the favourite saved");
        // what the next tap does: remove it again (after a confirmation)
        pump(() -> "Remove from favorites".equals(label.getText().toString()), "the label of a saved favourite");

        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().visible().get();
        UserFavoritesFragment list = (UserFavoritesFragment) favourites.getSupportFragmentManager().getFragments().get(0);
        pump(() -> !list.items.isEmpty(), "the favourites");
        assertEquals(1, list.items.size());
        assertEquals(2002, list.items.get(0).getId());
        // the favourite's row (after the banner row) shows the ad's title and its seller's avatar
        // (which took its picture's full size, a screen high)
        RecyclerView rows = favourites.findViewById(R.id.rv);
        pump(() -> rows.findViewHolderForAdapterPosition(1) != null, "the favourite's row");
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Honda motorcycle 250cc", shown((TextView) row.findViewById(R.id.product_title), "the favourite's title").getText().toString());
        shown(row.findViewById(R.id.product_user_image), "the seller's avatar");
        assertTrue("the avatar is smaller than the ad's picture",
                row.findViewById(R.id.product_user_image).getHeight() < row.findViewById(R.id.image_layout).getHeight());

        // the row's menu: its favourite button opens the sheet, whose Remove asks first
        shown(row.findViewById(R.id.favorite_button), "the row's menu").performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<View> remove = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(remove, "Remove", View.FIND_VIEWS_WITH_TEXT);
        shown(remove.get(0), "Remove").performClick();
        ShadowActivity shadow = shadowOf(favourites);
        ShadowActivity.IntentForResult confirm = shadow.getNextStartedActivityForResult();
        assertEquals(com.ralvodex.mzadyemen.dialogs.ConfirmationDialog.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals("Delete Honda motorcycle 250cc from your favorites?", confirm.intent.getStringExtra("msg_dialog"));
        shadow.receiveResult(confirm.intent, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        pump(() -> list.items.isEmpty(), "the favourite removed");
        assertTrue(server.wasCalled("/delete-favorite"));
    }

    @Test
    public void favouritesOpenedOfflineLoadWhenTheSearchIsClearedOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().visible().get();
        UserFavoritesFragment list = (UserFavoritesFragment) favourites.getSupportFragmentManager().getFragments().get(0);
        // the first load, 500 ms after the screen opens, finds no network
        pump(() -> false, null);
        assertFalse(server.wasCalled("/get-user-favorites"));

        shadowOf(cm).setActiveNetworkInfo(network);
        shown(list.searchBtn, "the search button").performClick();
        pump(() -> server.wasCalled("/get-user-favorites"), "the favourites asked for");
    }

    @Test
    public void commentsAndLikedTabsShowTheUsersRows() throws Exception {
        MyProductsActivity mine = Robolectric.buildActivity(MyProductsActivity.class).setup().visible().get();
        CommentsFragment comments = null;
        ProfileCommentsFragment liked = null;
        for (Object f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentsFragment) comments = (CommentsFragment) f;
            if (f instanceof ProfileCommentsFragment) liked = (ProfileCommentsFragment) f;
        }
        CommentsFragment myComments = comments;
        ProfileCommentsFragment myLikes = liked;
        // the search the screen sends when it leaves selection mode, or 2 s after typing
        mine.broadcastSearchText("");
        pump(() -> !myComments.comments.isEmpty() && !myLikes.comments.isEmpty(), "the comments and liked ads");
        ProfileComment comment = (ProfileComment) myComments.comments.get(0);
        assertEquals("Is the price negotiable?", comment.getComment());
        assertEquals("Toyota Land Cruiser 2018", myLikes.comments.get(0).getProductName());
        assertEquals(1, myLikes.comments.size());

        // the tabs as the user taps them; each row is as high as its content
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mine.findViewById(R.id.tab1)).getChildAt(0);
        assertEquals("Liked ads", ((TextView) shown(tabs.getChildAt(3), "the liked tab").findViewById(R.id.tab_text)).getText().toString());
        shown(tabs.getChildAt(2), "the comments tab").performClick();
        View commentRow = row(myComments.recyclerView);
        assertEquals("Is the price negotiable?", ((TextView) shown(commentRow.findViewById(R.id.comment_text), "the comment")).getText().toString());
        shown(commentRow.findViewById(R.id.no_delete_icon), "the comment's delete icon");
        tabs.getChildAt(3).performClick();
        View likeRow = row(myLikes.recycler_view);
        assertEquals("Toyota Land Cruiser 2018", ((TextView) shown(likeRow.findViewById(R.id.item_title_text), "the liked ad")).getText().toString());
    }

    private static View row(RecyclerView list) throws Exception {
        // The list settles first: a reload (the screen's own search) may empty it and fill it again.
        pump(() -> false, null);
        pump(() -> list.findViewHolderForAdapterPosition(0) != null, "the first row");
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue("a row as high as its content, not " + row.getHeight() + " px", row.getHeight() < list.getHeight() / 2);
        return row;
    }
}
