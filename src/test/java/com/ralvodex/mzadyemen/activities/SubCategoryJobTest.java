package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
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

import java.util.ArrayList;

import stubs.server.StandInServer;

/**
 * J4: the sub-category screen, opened as a home category of type 1 opens it (CategoryViewHolder),
 * shows the stand-in's sub-categories (/get-sub-categories), an "All" entry with the category's
 * ads count, the category banner (/get-category-banner) and the category's companies
 * (/get-companies-users); a sub-category leads to the product list and a tap on the banner is
 * counted (/update-banner).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SubCategoryJobTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ChooseSubCategoryNew openMotors() throws Exception {
        // As CategoryViewHolder puts them for a category of type 1 (Motors in the seed data, 2 ads).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseSubCategoryNew.class);
        intent.putExtra("category_id", 1);
        intent.putExtra("showroomCatId", "");
        intent.putExtra("IS_BANNER_FIX", "1");
        intent.putExtra("category_type", new ArrayList<>());
        intent.putExtra("category_name", "Motors");
        intent.putExtra("countOfProducts", "2");
        ChooseSubCategoryNew screen = Robolectric.buildActivity(ChooseSubCategoryNew.class, intent).setup().get();
        pump(() -> text(screen, "Motorcycles") != null, "the sub-categories");
        return screen;
    }

    /** The text on the screen's list that reads exactly what, or null. */
    private static TextView text(ChooseSubCategoryNew screen, String what) {
        ArrayList<View> found = new ArrayList<>();
        screen.recyclerView.findViewsWithText(found, what, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (what.contentEquals(((TextView) v).getText())) return (TextView) v;
        }
        return null;
    }

    /** The click count the stand-in holds for the category's banner. */
    private long clicks(String categoryId) {
        try {
            JsonObject banner = StandInTesting.post(server, "/get-category-banner", "categoryId=" + categoryId)
                    .getAsJsonObject("banner");
            return banner.has("clickCount") ? banner.get("clickCount").getAsLong() : 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheServedSubCategoriesAndBanner() throws Exception {
        ChooseSubCategoryNew screen = openMotors();
        for (String row : new String[] {"All", screen.getString(R.string.number_nof_ads, "2"), "Cars", "Motorcycles"}) {
            shown(text(screen, row), row);
        }
        pump(() -> screen.findViewById(R.id.Bimage) != null && screen.findViewById(R.id.Bimage).isShown(), "the category banner");
        shown(screen, R.id.loading_layout);
        // The category's company directory (/get-companies-users) follows the sub-categories.
        pump(() -> text(screen, "Ahmed Motors") != null, "the category's companies");
        shown(text(screen, "Ahmed Motors"), "Ahmed Motors");
    }

    @Test
    public void aSubCategoryOpensItsProductList() throws Exception {
        ChooseSubCategoryNew screen = openMotors();
        ((View) shown(text(screen, "Cars"), "Cars").getParent()).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("category_id", 0));
        assertEquals(11, next.getIntExtra("sub_category_id", 0));
    }

    @Test
    public void aBannerTapIsCounted() throws Exception {
        ChooseSubCategoryNew screen = openMotors();
        pump(() -> screen.findViewById(R.id.Bimage) != null && screen.findViewById(R.id.Bimage).isShown(), "the category banner");
        shown(screen, R.id.loading_layout).performClick();
        pump(() -> clicks("1") == 1, "the banner click counted");
    }
}
