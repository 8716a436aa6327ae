/*
 * Covers ShowroomsActivity against a fresh server. startServer first fetches the categories from
 * the server and stores them under "Categories", where the screen reads the advertise types.
 * open() builds the screen with the extras of the seed's type-4 category and waits until showrooms
 * arrive. row() waits for a bound row, and text() reads a row's TextView, labelled by its resource
 * name. The last test stores an app setting before open(), which puts an "all showrooms" entry
 * first and changes what row 0 opens.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.models.Companies;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StandInServer;

/**
 * J36: the showrooms of a category, opened as a home category of type 4 opens it, list the
 * stand-in's company accounts of the showroom category (/get-companies-users-search); a showroom
 * opens its owner's ads, and the "all showrooms" row the product list of showroom ads
 * (/get-showroom-data).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowroomsJobTest {
    /**
     * One server per test, so settings-driven rows depend only on the preferences each test
     * writes.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Must start before the preference write, since that write's value is fetched from this
        // server.
        server = StandInTesting.startServer();
        // The home screen keeps the categories under "Categories"; this screen takes the
        // advertise types from there.
        SharedPreferencesHelper.getInstance().setString("Categories",
                StandInTesting.post(server, "/get-categories-all-projects", "language=en").toString());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** As CategoryViewHolder opens it for the seed's category of type 4 (Showrooms, of Motors). */
    private ShowroomsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowroomsActivity.class);
        // category_id goes as the int 5 while showroomCatId goes as the string "1", the form the
        // screen expects for each.
        intent.putExtra("category_id", 5);
        intent.putExtra("showroomCatId", "1");
        intent.putExtra("category_name", "Showrooms");
        ShowroomsActivity screen = Robolectric.buildActivity(ShowroomsActivity.class, intent).setup().visible().get();
        // getShowrooms fills only after the search answer, so open() returns once at least one
        // entry is present.
        pump(() -> !screen.getShowrooms().isEmpty(), "the showrooms");
        return screen;
    }

    /** The row as the list shows it. */
    private static View row(ShowroomsActivity screen, int position) throws Exception {
        RecyclerView list = shown(screen, R.id.recycler_showrooms);
        // A holder exists only after the adapter binds that position.
        pump(() -> list.findViewHolderForAdapterPosition(position) != null, "row " + position);
        return shown(list.findViewHolderForAdapterPosition(position).itemView, "row " + position);
    }

    private static String text(View row, int id) {
        // getResourceEntryName turns an id such as R.id.name into "name", which labels a failure.
        return ((TextView) shown(row.findViewById(id), row.getResources().getResourceEntryName(id))).getText().toString();
    }

    @Test
    public void listsTheServedShowroomsAndOpensOne() throws Exception {
        ShowroomsActivity screen = open();
        // Without the app setting only the one served showroom is listed.
        assertEquals(1, screen.getShowrooms().size());
        View row = row(screen, 0);
        assertEquals("Ahmed Motors", text(row, R.id.name));
        assertEquals("2 ads", text(row, R.id.number));
        assertEquals("0", text(row, R.id.rating));
        // The label helper finds the word "Views" in the row.
        shown(StandInTesting.label(row, "Views"), "the views word");

        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserProductsActivity.class.getName(), next.getComponent().getClassName());
        // The showroom opens its owner's ads, so the intent carries the owner's user id as a long.
        assertEquals(1001L, next.getLongExtra("USER_ID", 0));
    }

    @Test
    public void theSearchFieldIsHintedClearableAndSaysWhenNothingMatches() throws Exception {
        ShowroomsActivity screen = open();
        TextView search = shown(screen, R.id.search_auto_complete);
        assertEquals("Search", search.getHint().toString());
        // Typing makes the clear icon appear with a drawable; clicking it empties the field.
        search.setText("Ahmed");
        ImageView clear = shown(screen, R.id.search_icon);
        assertNotNull("the clear icon", clear.getDrawable());
        clear.performClick();
        assertEquals("", search.getText().toString());

        // Filtering may lag the typing, so the test waits until the no-data text is shown.
        search.setText("Sanaa Phones"); // no showroom's name
        pump(() -> screen.findViewById(R.id.no_data_text).isShown(), "the no-data word");
        assertEquals("No data available", ((TextView) screen.findViewById(R.id.no_data_text)).getText().toString());
    }

    @Test
    public void theAllShowroomsRowListsShowroomAds() throws Exception {
        // As AppSettingsSaver keeps the server's app settings.
        SharedPreferencesHelper.getInstance().setString("app_settings_config", "{\"show_all_showroom_option\":1}");
        ShowroomsActivity screen = open();
        // "-1" is the id of the all-showrooms entry placed at position 0, ahead of the served
        // showroom.
        assertEquals("-1", ((Companies) screen.getShowrooms().get(0)).getId());

        row(screen, 0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListTabActivity.class.getName(), next.getComponent().getClassName());
        ProductListTabActivity list = Robolectric.buildActivity(ProductListTabActivity.class, next).setup().get();
        // The all-showrooms list shows ads 2002 and 2001 in that order, fetched through
        // /get-showroom-data.
        assertEquals(List.of(2002L, 2001L), ProductListJobTest.ids(ProductListJobTest.shownPage(list)));
        assertTrue(server.wasCalled("/get-showroom-data"));
    }
}
