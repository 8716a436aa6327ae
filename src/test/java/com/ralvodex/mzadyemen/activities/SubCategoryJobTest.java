package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvodex.models.Companies;
import com.ralvodex.models.SubCategory;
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
 * J4: the sub-category screen, opened as a home category of type 1 opens it (CategoryViewHolder),
 * shows the stand-in's sub-categories (/get-sub-categories) and the category banner
 * (/get-category-banner) and the category's companies (/get-companies-users); a sub-category leads
 * to the product list and a tap on the banner is counted (/update-banner).
 */
@RunWith(RobolectricTestRunner.class)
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
        // As CategoryViewHolder puts them for a category of type 1 (Motors in the seed data).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseSubCategoryNew.class);
        intent.putExtra("category_id", 1);
        intent.putExtra("showroomCatId", "");
        intent.putExtra("IS_BANNER_FIX", "1");
        intent.putExtra("category_type", new ArrayList<>());
        intent.putExtra("category_name", "Motors");
        ChooseSubCategoryNew screen = Robolectric.buildActivity(ChooseSubCategoryNew.class, intent).setup().get();
        pump(() -> subCategoryNames(screen).size() > 1, "the sub-categories");
        return screen;
    }

    private static List<String> subCategoryNames(ChooseSubCategoryNew screen) {
        List<String> names = new ArrayList<>();
        for (Object o : screen.adapter.getItems()) {
            if (o instanceof SubCategory && ((SubCategory) o).getCatId() != -1) names.add(((SubCategory) o).getCatName());
        }
        return names;
    }

    private static View rowView(ChooseSubCategoryNew screen, int position) {
        RecyclerView list = screen.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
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
        assertEquals(List.of("Cars", "Motorcycles"), subCategoryNames(screen));
        pump(() -> screen.adapter.getBanner() != null, "the category banner");
        assertEquals("601", screen.adapter.getBanner().getId());
        // The category's company directory (/get-companies-users) follows the sub-categories.
        pump(() -> companyNames(screen).contains("Ahmed Motors"), "the category's companies");
    }

    private static List<String> companyNames(ChooseSubCategoryNew screen) {
        List<String> names = new ArrayList<>();
        for (Object o : screen.adapter.getItems()) {
            if (o instanceof Companies && !"Header".equals(((Companies) o).getId())) names.add(((Companies) o).getName());
        }
        return names;
    }

    @Test
    public void aSubCategoryOpensItsProductList() throws Exception {
        ChooseSubCategoryNew screen = openMotors();
        int row = -1;
        for (int i = 0; i < screen.adapter.getItems().size(); i++) {
            Object o = screen.adapter.getItems().get(i);
            if (o instanceof SubCategory && "Cars".equals(((SubCategory) o).getCatName())) row = i;
        }
        rowView(screen, row).findViewById(com.ralvodex.mzadyemen.R.id.container_1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("category_id", 0));
        assertEquals(11, next.getIntExtra("sub_category_id", 0));
    }

    @Test
    public void aBannerTapIsCounted() throws Exception {
        ChooseSubCategoryNew screen = openMotors();
        pump(() -> screen.adapter.getBanner() != null, "the category banner");
        screen.adapter.notifyItemChanged(0);
        rowView(screen, 0).findViewById(com.ralvodex.mzadyemen.R.id.loading_layout).performClick();
        pump(() -> clicks("1") == 1, "the banner click counted");
    }
}
