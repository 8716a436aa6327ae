package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.SearchObject;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters.SearchAdapter;
import stubs.server.StandInServer;

/**
 * J7: the search screen, opened from the home search bar, asks the stand-in for the groups of ads
 * matching the typed text (/get-search-results); a group opens the product list of its category,
 * sub-category and type with the text as the query; the category picker narrows the search.
 */
@RunWith(RobolectricTestRunner.class)
public class TextSearchJobTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the screen as the home search bar does (no extras) and types the text. */
    private SearchActivity search(String text) throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        screen.searchInput.setText(text);
        return screen;
    }

    /** The result rows once the answer for the current text has been shown ("" for the text row). */
    private static List<String> rows(SearchActivity screen, String what) throws Exception {
        pump(() -> screen.searchResultsList.getVisibility() == View.VISIBLE
                && screen.searchResultsList.getAdapter() != null, what);
        List<String> rows = new ArrayList<>();
        for (Object o : ((SearchAdapter) screen.searchResultsList.getAdapter()).items) {
            SearchObject s = (SearchObject) o;
            rows.add(s.getType_id().equals("-1") ? "" : s.getCategory_name() + "/" + s.getSub_category_name()
                    + "/" + s.getTypename() + ":" + s.getNumber_of_ads());
        }
        return rows;
    }

    private static void clickRow(RecyclerView list, int position, int viewId) {
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    @Test
    public void aMatchingGroupOpensItsProductList() throws Exception {
        SearchActivity screen = search("toyota");
        assertEquals(List.of("", "Motors/Cars/For sale:1"), rows(screen, "the search results"));

        clickRow(screen.searchResultsList, 1, R.id.item_main_layout);
        Intent[] next = new Intent[1];
        pump(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, "the product list opened");
        assertEquals(ProductListTabActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, next[0].getIntExtra("category_id", 0));
        assertEquals(11, next[0].getIntExtra("sub_category_id", 0));
        assertEquals("toyota", next[0].getStringExtra("searchStr"));
        assertEquals(0, next[0].getIntExtra("sub_category_tab_id", -1));

        ProductListTabActivity list = Robolectric.buildActivity(ProductListTabActivity.class, next[0]).setup().get();
        assertEquals(List.of(2001L), ProductListJobTest.ids(ProductListJobTest.shownPage(list)));
    }

    @Test
    public void aCategoryPickedNarrowsTheResults() throws Exception {
        SearchActivity screen = search("o");
        assertTrue(rows(screen, "the results of all categories").contains("Real Estate/Apartments/For rent:1"));

        screen.categoryButton.performClick();
        Intent pickIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchCategoryActivity.class.getName(), pickIntent.getComponent().getClassName());
        SearchCategoryActivity picker = Robolectric.buildActivity(SearchCategoryActivity.class, pickIntent).setup().get();
        int motors = -1;
        for (int i = 0; i < picker.properties.size(); i++) {
            if ("Motors".equals(((com.ralvodex.models.categoryProjects.Category) picker.properties.get(i)).getCatName())) motors = i;
        }
        clickRow(picker.categoryList, motors, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        screen.searchResultsList.setAdapter(null);
        shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(List.of("", "Motors/Cars/For sale:1", "Motors/Motorcycles/For sale:1"),
                rows(screen, "the results of Motors"));
    }

    @Test
    public void textWithoutMatchesOffersTheTextSearchOnly() throws Exception {
        SearchActivity screen = search("zzz");
        pump(() -> server.wasCalled("/get-search-results"), "the search request");
        pump(() -> screen.searchResultsList.getVisibility() == View.GONE, "the result list hidden");
        assertEquals(View.VISIBLE, screen.textSearchButton.getVisibility());
    }
}
