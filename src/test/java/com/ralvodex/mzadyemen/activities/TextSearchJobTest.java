package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The result rows the screen shows once the answer for the current text has come: the text
     * search row's title, then each group as "category › sub-category › type:count".
     */
    private static List<String> rows(SearchActivity screen, String what) throws Exception {
        pump(() -> screen.searchResultsList.isShown() && screen.searchResultsList.getChildCount() > 0, what);
        List<String> rows = new ArrayList<>();
        ProductListJobTest.forEachRow(screen.searchResultsList, row -> {
            String title = shown((TextView) row.findViewById(R.id.title_result_text), "a row's title").getText().toString();
            String sub = shown((TextView) row.findViewById(R.id.result_subtitle_text), "a row's category").getText().toString();
            String count = shown((TextView) row.findViewById(R.id.number_text), "a row's count").getText().toString();
            rows.add(sub.contains("›") ? sub + ":" + count : title);
        });
        return rows;
    }

    /** Taps the row showing that text (a result group, or a category of the picker). */
    private static void tapRow(RecyclerView list, String text) throws InterruptedException {
        boolean result = text.contains("›");
        boolean[] tapped = new boolean[1];
        ProductListJobTest.forEachRow(list, row -> {
            if (!tapped[0] && ((TextView) row.findViewById(result ? R.id.result_subtitle_text : R.id.view_item_name)).getText().toString().equals(text)) {
                shown(result ? row.findViewById(R.id.item_main_layout) : row, text).performClick();
                tapped[0] = true;
            }
        });
        if (!tapped[0]) throw new AssertionError("no row " + text);
    }

    @Test
    public void aMatchingGroupOpensItsProductList() throws Exception {
        SearchActivity screen = search("toyota");
        assertEquals(List.of("Search for: toyota", "Motors › Cars › For sale:1"), rows(screen, "the search results"));

        tapRow(screen.searchResultsList, "Motors › Cars › For sale");
        Intent[] next = new Intent[1];
        pump(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, "the product list opened");
        assertEquals(ProductListTabActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, next[0].getIntExtra("category_id", 0));
        assertEquals(11, next[0].getIntExtra("sub_category_id", 0));
        assertEquals("toyota", next[0].getStringExtra("searchStr"));
        assertEquals(0, next[0].getIntExtra("sub_category_tab_id", -1));

        ProductListTabActivity list = Robolectric.buildActivity(ProductListTabActivity.class, next[0]).setup().get();
        // The ad that matches comes first; once the matches run out the list goes on with the
        // category's other ads.
        assertEquals(2001L, (long) ProductListJobTest.shownAds(server, ProductListJobTest.shownPage(list)).get(0));
    }

    @Test
    public void aCategoryPickedNarrowsTheResults() throws Exception {
        SearchActivity screen = search("o");
        assertTrue(rows(screen, "the results of all categories").contains("Real Estate › Apartments › For rent:1"));

        assertEquals("All categories", StandInTesting.<TextView>shown(screen, R.id.tv_category_button).getText().toString());
        shown(screen, R.id.tv_category_button).performClick();
        Intent pickIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchCategoryActivity.class.getName(), pickIntent.getComponent().getClassName());
        SearchCategoryActivity picker = Robolectric.buildActivity(SearchCategoryActivity.class, pickIntent).setup().get();
        shown(picker, R.id.toolbar_title);
        tapRow(picker.categoryList, "Motors");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        screen.searchResultsList.setAdapter(null);
        shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Motors", StandInTesting.<TextView>shown(screen, R.id.tv_category_button).getText().toString());
        assertEquals(List.of("Search for: o", "Motors › Cars › For sale:1", "Motors › Motorcycles › For sale:1"),
                rows(screen, "the results of Motors"));
    }

    @Test
    public void textWithoutMatchesOffersTheTextSearchOnly() throws Exception {
        SearchActivity screen = search("zzz");
        pump(() -> server.wasCalled("/get-search-results"), "the search request");
        pump(() -> screen.searchResultsList.getVisibility() == View.GONE, "the result list hidden");
        assertEquals("Search for: zzz", StandInTesting.<TextView>shown(screen, R.id.tv_empty_results).getText().toString());

        // The text search lists the ads of all categories that hold the text.
        shown(screen, R.id.layout_text_search).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zzz", next.getStringExtra("searchStr"));
    }
}
