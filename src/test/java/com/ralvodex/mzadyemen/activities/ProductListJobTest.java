package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.filters.FilterChooserNew;
import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.fragments.ProductListFragment2;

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
import java.util.concurrent.TimeUnit;

import com.pickerview.CharacterPickerWindow;
import com.pickerview.OptionsWindowHelper;

import stubs.server.StandInServer;

/**
 * J5 (and the "catalogue" area of the backend stand-in): the product list with tabs, opened as the
 * sub-category screen opens it, lists the stand-in's ads of the chosen category, sub-category and
 * advertise type (/get-category-data), with the filters of /adv-filters.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListJobTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static CategoryAdvertiseType type(String id, String name) {
        CategoryAdvertiseType t = new CategoryAdvertiseType();
        t.setCategoryAdvertiseTypeId(id);
        t.setCategoryAdvertiseTypeName(name);
        t.setCategoryAdvertiseTypeDefaultView("1");
        return t;
    }

    /** The extras SubCategoryClickListener.subCategorySelect puts. */
    static Intent motorsList(int subCategoryId, String subCategoryName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListTabActivity.class);
        intent.putExtra("category_id", 1);
        intent.putExtra("category_name", "Motors");
        intent.putExtra("product_filter_type", 0);
        ArrayList<CategoryAdvertiseType> types = new ArrayList<>();
        types.add(type("1", "For sale"));
        types.add(type("2", "Wanted"));
        intent.putParcelableArrayListExtra("category_type", types);
        intent.putExtra("searchStr", "");
        intent.putExtra("sub_category_id", subCategoryId);
        intent.putExtra("sub_category_name", subCategoryName);
        return intent;
    }

    /** The page of the tab shown, once its list has come. */
    static ProductListFragment2 shownPage(ProductListTabActivity screen) throws Exception {
        ProductListFragment2[] page = new ProductListFragment2[1];
        pump(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ProductListFragment2 && f.isResumed()
                        && ((ProductListFragment2) f).products != null && !((ProductListFragment2) f).isLoading
                        && ((ProductListFragment2) f).products.size() > 0) {
                    page[0] = (ProductListFragment2) f;
                    return true;
                }
            }
            return false;
        }, "the product list");
        return page[0];
    }

    static List<Long> ids(ProductListFragment2 page) {
        List<Long> ids = new ArrayList<>();
        for (Product p : page.products) ids.add((long) p.getId());
        return ids;
    }

    @Test
    public void listsTheServedAdsOfTheSubCategory() throws Exception {
        ProductListTabActivity screen = Robolectric.buildActivity(ProductListTabActivity.class,
                motorsList(11, "Cars")).setup().get();
        ProductListFragment2 page = shownPage(screen);
        assertEquals(List.of(2001L), ids(page));
        assertEquals("Toyota Land Cruiser 2018", page.products.get(0).getProductNameEnglish());
    }

    @Test
    public void aPriceChosenInTheFilterFormNarrowsTheList() throws Exception {
        // The sub-category screen's first row ("all") opens the list with sub_category_id -1.
        ProductListTabActivity screen = Robolectric.buildActivity(ProductListTabActivity.class,
                motorsList(-1, "All")).setup().get();
        ProductListFragment2 page = shownPage(screen);
        assertEquals(List.of(2001L, 2002L), sorted(ids(page)));

        page.getView().findViewById(R.id.tv_filter).performClick();
        Intent formIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(FilterChooserNew.class.getName(), formIntent.getComponent().getClassName());
        FilterChooserNew form = Robolectric.buildActivity(FilterChooserNew.class, formIntent).setup().get();
        pump(() -> form.findViewById(R.id.edit_filter_to) != null, "the filter form");
        ((CustomCardEditText) form.findViewById(R.id.edit_filter_to)).setText("10000");
        form.findViewById(R.id.retry_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        page.products.clear();
        shadowOf(screen).receiveResult(formIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals(List.of(2002L), ids(shownPage(screen)));
    }

    @Test
    public void aSortChosenInTheSortSheetOrdersTheList() throws Exception {
        ProductListTabActivity screen = Robolectric.buildActivity(ProductListTabActivity.class,
                motorsList(-1, "All")).setup().get();
        ProductListFragment2 page = shownPage(screen);
        assertEquals(List.of(2002L, 2001L), ids(page)); // newest first

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the screen's double-tap guard
        screen.findViewById(R.id.sortLayout).performClick();
        pump(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof CharacterPickerWindow, "the sort sheet");
        CharacterPickerWindow sheet = (CharacterPickerWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The second row is the category's sortable field (Price), its second column "descending".
        OptionsWindowHelper.setCurrentPositions(sheet, 1, 1);
        ((ViewGroup) sheet.getContentView()).getChildAt(0).performClick();

        page.products.clear();
        assertEquals(List.of(2001L, 2002L), ids(shownPage(screen)));
    }

    private static List<Long> sorted(List<Long> ids) {
        List<Long> out = new ArrayList<>(ids);
        java.util.Collections.sort(out);
        return out;
    }
}
