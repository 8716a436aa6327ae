/*
 * Walks the housing-projects journey under Robolectric against a server started fresh for each
 * test. CategoryProjectsActivity is built with the extras a type-2 home category carries, and the
 * test waits for its single project row, then clicks it. Robolectric records a started activity
 * instead of launching it, so each next screen (ProjectAdsActivity, then the details intent) is
 * built from the intent the previous screen recorded. Currencies are kept in startServer before
 * any screen exists, and the ad's price is later asserted with its currency name.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * J37: the projects of a category of type 2, opened as the home screen opens it, list the
 * stand-in's projects (/get-projects); a project opens its ads (/get-project-ads), and an ad its
 * details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ProjectsJobTest {
    /**
     * Created by startServer and stopped by stopServer, so each test reads the server's seed data
     * from a fresh start.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        // Runs before the screens are built because the ad row's price text below is checked as
        // "300 Yemeni Rial", currency name included.
        StandInTesting.keepCurrencies(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aServedProjectShowsAndOpensItsAds() throws Exception {
        // As CategoryViewHolder opens a category of type 2 (Housing projects in the seed data).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryProjectsActivity.class);
        // Category 4 is the seed's housing-projects category; the name extra is only what the
        // screen shows.
        intent.putExtra("category_id", 4);
        // category_type travels as an empty ArrayList, not a number, exactly as the home screen's
        // holder puts it.
        intent.putExtra("category_type", new java.util.ArrayList<>());
        intent.putExtra("category_name", "Housing projects");
        // visible() attaches the window so views get laid out; isShown checks and the row-height
        // comparison further down need real sizes.
        CategoryProjectsActivity screen = Robolectric.buildActivity(CategoryProjectsActivity.class, intent).setup().visible().get();
        RecyclerView list = shown(screen, R.id.activity_home_main_recycler_view);
        // The adapter binds rows only after the projects arrive, so
        // findViewHolderForAdapterPosition(0) stays null until then.
        pump(() -> list.findViewHolderForAdapterPosition(0) != null, "the projects");
        View row = shown(list.findViewHolderForAdapterPosition(0).itemView, "the project");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Green Towers", ((TextView) shown(row.findViewById(R.id.title), "the project's name")).getText().toString());
        shown(row.findViewById(R.id.image), "the project's picture");

        row.performClick();
        // getNextStartedActivity pops the intent the click recorded; nothing is launched by
        // Robolectric itself.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProjectAdsActivity.class.getName(), next.getComponent().getClassName());
        // The project id arrives as the string "801", unlike the integer category id used to open
        // the list.
        assertEquals("801", next.getStringExtra("project_id"));
        ProjectAdsActivity ads = Robolectric.buildActivity(ProjectAdsActivity.class, next).setup().visible().get();
        // products fills asynchronously once /get-project-ads answers.
        pump(() -> !ads.products.isEmpty(), "the project's ads");
        assertEquals(1, ads.products.size());
        // The cast is needed because the list's elements are not typed as Product.
        assertEquals(2003, ((Product) ads.products.get(0)).getId());
        // the ad's row fits the screen (a company seller's picture took its full size: FavouritesCommentsLikesTest)
        RecyclerView adList = shown(ads, R.id.listView);
        // findViewById on the RecyclerView returns the first matching descendant, which here is
        // the one ad row's title.
        TextView adTitle = shown((TextView) adList.findViewById(R.id.product_title), "the ad's title");
        assertEquals("Three-room apartment in Khormaksar", adTitle.getText().toString());
        // The title's direct parent is taken as the row, so this relies on the title sitting at
        // the top level of the row layout.
        View adRow = (View) adTitle.getParent();
        assertEquals("300 Yemeni Rial", ((TextView) shown(adRow.findViewById(R.id.date_text), "the price")).getText().toString());
        ProductListJobTest.countsAndPropertiesTold(adRow, "0", "1");
        // Message carries both heights; the row must be strictly shorter than the list that holds
        // it.
        assertTrue(adRow.getHeight() + " px in " + adList.getHeight(), adRow.getHeight() < adList.getHeight());

        // the ad, with no advert link of its own, opens its details
        shown(adList.findViewHolderForAdapterPosition(1).itemView, "the ad's row").performClick();
        // The click above used adapter position 1 although products holds one ad, so position 0 of
        // this adapter is not the ad's row.
        Intent opened = shadowOf(ads).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Read as an int with default 0, so a missing or string PRODUCT_ID extra fails here rather
        // than passing.
        assertEquals(2003, opened.getIntExtra("PRODUCT_ID", 0));
    }
}
