package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pickerview.CharacterPickerWindow;
import com.pickerview.OptionsWindowHelper;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomCardEditText;
import com.ralvodex.filters.FilterChooserNew;
import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.fragments.FilterBottomSheetFragment;
import com.ralvodex.mzadyemen.fragments.CategoryProductListFragment;
import com.ralvodex.utils.CustomButton;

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

import stubs.server.StandInServer;

/**
 * J5 (and the "catalogue" area of the backend stand-in): the product list with tabs, opened as the
 * sub-category screen opens it, shows the stand-in's ads of the chosen category, sub-category and
 * advertise type (/get-category-data) as rows that open the ad; the filter form (/adv-filters)
 * and the sort sheet narrow and order them.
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
    static CategoryProductListFragment shownPage(ProductListTabActivity screen) throws Exception {
        CategoryProductListFragment[] page = new CategoryProductListFragment[1];
        pump(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof CategoryProductListFragment && f.isResumed()
                        && ((CategoryProductListFragment) f).products != null && ((CategoryProductListFragment) f).products.size() > 0) {
                    page[0] = (CategoryProductListFragment) f;
                    return true;
                }
            }
            return false;
        }, "the product list");
        return page[0];
    }

    static List<Long> ids(CategoryProductListFragment page) {
        List<Long> ids = new ArrayList<>();
        for (Product p : page.products) ids.add((long) p.getId());
        return ids;
    }

    /** The page of the tab with that title. */
    static CategoryProductListFragment page(ProductListTabActivity screen, String tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryProductListFragment && ((CategoryProductListFragment) f).getCategoryAdvertiseType() != null
                    && tab.equals(((CategoryProductListFragment) f).getCategoryAdvertiseType().getCategoryAdvertiseTypeName())) {
                return (CategoryProductListFragment) f;
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /** Taps the tab with that title in the tab strip. */
    static void tapTab(ProductListTabActivity screen, String title) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.slidingTabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            if (tab instanceof TextView && title.contentEquals(((TextView) tab).getText())) {
                shown(tab, "the tab " + title).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Scrolls the list to each row in turn and hands the row, as laid out on the screen, to each. */
    static void forEachRow(RecyclerView list, java.util.function.Consumer<View> each) throws InterruptedException {
        pump(() -> false, null); // the rows laid out
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            each.accept(list.findViewHolderForAdapterPosition(i).itemView);
        }
    }

    /** The stand-in's ids of the ads the page's rows show, read from the titles the user sees. */
    static List<Long> shownAds(StandInServer server, CategoryProductListFragment page) throws InterruptedException {
        List<Long> ids = new ArrayList<>();
        forEachRow(page.getView().findViewById(R.id.recyclerView_product_list), row -> {
            if (row.findViewById(R.id.product_title) == null) return; // the top ad slot
            String title = shown((TextView) row.findViewById(R.id.product_title), "the row's title").getText().toString();
            long found = -1;
            for (long id : server.productIds()) {
                JsonObject ad = JsonParser.parseString(server.productJson(id)).getAsJsonObject();
                if (title.equals(ad.get("productNameEnglish").getAsString()) || title.equals(ad.get("productNameArabic").getAsString())) {
                    found = id;
                }
            }
            ids.add(found);
        });
        return ids;
    }

    /** An ad's row: its comment and like counts each with its word, its properties with their icons. */
    static void countsAndPropertiesTold(View row, String comments, String likes) throws InterruptedException {
        countsTold(row, comments, likes);
        ImageView icon = shown(row.findViewById(R.id.property_image), "a property's icon");
        pump(() -> icon.getDrawable() != null, "a property's icon");
    }

    /** An ad's row or card: its comment and like counts, each with its word. */
    static void countsTold(View row, String comments, String likes) {
        assertEquals(comments, ((TextView) shown(row.findViewById(R.id.price_text), "the comment count")).getText().toString());
        shown(StandInTesting.label(row, "Comments"), "the comments word");
        assertEquals(likes, ((TextView) shown(row.findViewById(R.id.location_text), "the like count")).getText().toString());
        shown(StandInTesting.label(row, "Likes"), "the likes word");
    }

    @Test
    public void listsTheServedAdsOfTheSubCategoryAndARowOpensItsAd() throws Exception {
        ProductListTabActivity screen = Robolectric.buildActivity(ProductListTabActivity.class,
                motorsList(11, "Cars")).setup().get();
        CategoryProductListFragment page = shownPage(screen);
        assertEquals(List.of(2001L), shownAds(server, page));

        // An ad (not a banner row), named in the app's language (English; the default ad language
        // "aren" asks for Arabic and English ads), opens its details with the list it belongs to.
        View[] ad = new View[1];
        forEachRow(page.getView().findViewById(R.id.recyclerView_product_list), row -> {
            if (row.findViewById(R.id.product_title) != null) ad[0] = row;
        });
        assertEquals("Toyota Land Cruiser 2018", ((TextView) ad[0].findViewById(R.id.product_title)).getText().toString());
        countsAndPropertiesTold(ad[0], "1", "1");
        shown(ad[0], "the ad's row").performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailsFromListActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull("registered in the manifest", screen.getPackageManager().resolveActivity(opened, 0));
        ArrayList<Product> list = opened.getParcelableArrayListExtra("LIST");
        assertEquals(2001, list.get(opened.getIntExtra("POSITION", -1)).getId());
    }

    /** The view toggle, tapped from Large past Small to Medium, sets the ads two to a row, each card with its title, price and counts. */
    @Test
    public void theMediumViewShowsEveryCardsTitlePriceAndCounts() throws Exception {
        StandInTesting.keepCurrencies(server);
        ProductListTabActivity screen = Robolectric.buildActivity(ProductListTabActivity.class,
                motorsList(-1, "All")).setup().get();
        CategoryProductListFragment page = shownPage(screen);
        for (int tap = 0; tap < 2; tap++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the screen's double-tap guard
            shown(screen, R.id.viewToggleLayout).performClick();
        }
        assertEquals(screen.getString(R.string.view_type_medium), StandInTesting.text(screen, R.id.viewTypeLabel));

        assertEquals(List.of(2002L, 2001L), shownAds(server, page)); // each card's title, as shown
        String[] counts = {"0", "1"}; // the Honda's comments and likes, then the Toyota's
        List<String> prices = new ArrayList<>();
        List<Integer> tops = new ArrayList<>();
        forEachRow(page.getView().findViewById(R.id.recyclerView_product_list), row -> {
            if (row.findViewById(R.id.product_title) == null) return; // the top ad slot
            countsTold(row, counts[prices.size()], counts[prices.size()]);
            prices.add(((TextView) shown(row.findViewById(R.id.date_text), "the card's price")).getText().toString());
            tops.add(row.getTop());
        });
        assertEquals(List.of("1800 Yemeni Rial", "45000 Yemeni Rial"), prices);
        assertEquals("the cards share a row", tops.get(0), tops.get(1));
    }

    /** Opens the filter form as a tab without ads offers it (its "Filter" over the empty list). */
    private FilterChooserNew openFilterForm(ProductListTabActivity screen) throws Exception {
        tapTab(screen, "Wanted");
        CategoryProductListFragment wanted = page(screen, "Wanted");
        pump(() -> wanted.getView().findViewById(R.id.tv_filter).isShown(), "the filter offered on the empty tab");
        shown(wanted.getView().<View>findViewById(R.id.tv_filter), "Filter").performClick();
        Intent formIntent = shadowOf(screen).peekNextStartedActivity();
        assertEquals(FilterChooserNew.class.getName(), formIntent.getComponent().getClassName());
        FilterChooserNew form = Robolectric.buildActivity(FilterChooserNew.class, formIntent).setup().get();
        pump(() -> form.findViewById(R.id.retry_button).isShown(), "the filter form");
        return form;
    }

    /** Taps the form's "Show results" and hands its answer to the list, then shows the "For sale" tab. */
    private CategoryProductListFragment applyFilters(ProductListTabActivity screen, FilterChooserNew form) throws Exception {
        shown(form, R.id.retry_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        CategoryProductListFragment forSale = page(screen, "For sale");
        forSale.products.clear();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(form).getResultIntent());
        tapTab(screen, "For sale");
        return shownPage(screen);
    }

    @Test
    public void aPriceChosenInTheFilterFormNarrowsTheList() throws Exception {
        // The sub-category screen's first row ("all") opens the list with sub_category_id -1.
        ProductListTabActivity screen = Robolectric.buildActivity(ProductListTabActivity.class,
                motorsList(-1, "All")).setup().get();
        assertEquals(List.of(2002L, 2001L), shownAds(server, shownPage(screen))); // newest first

        FilterChooserNew form = openFilterForm(screen);
        ((CustomCardEditText) shown(form, R.id.edit_filter_to)).setText("10000");
        assertEquals(List.of(2002L), shownAds(server, applyFilters(screen, form)));
    }

    /** The chooser button of the form's row with that title. */
    private static CustomButton chooser(FilterChooserNew form, String title) {
        ViewGroup rows = form.findViewById(R.id.filter_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.titleText);
            if (t != null && title.contentEquals(t.getText())) {
                shown(t, "the title " + title);
                return shown((CustomButton) rows.getChildAt(i).findViewById(R.id.chooserButton), "the " + title + " button");
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The names the open picker sheet lists, once listed; tapping one with pick. */
    private static List<String> picker(FilterChooserNew form, String pick) throws Exception {
        View[] sheet = new View[1];
        pump(() -> {
            for (Fragment f : form.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    View root = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                    RecyclerView list = root.findViewById(R.id.list_view);
                    if (list != null && list.isShown() && list.getAdapter() != null && list.getChildCount() > 0) {
                        sheet[0] = root;
                        return true;
                    }
                }
            }
            return false;
        }, "the picker's rows");
        shown(sheet[0].<TextView>findViewById(R.id.sheet_title), "the picker's title");
        List<String> names = new ArrayList<>();
        forEachRow(sheet[0].findViewById(R.id.list_view), row -> names.add(shown(rowName(row), "a picker row").getText().toString()));
        if (pick != null) {
            View[] chosen = new View[1];
            forEachRow(sheet[0].findViewById(R.id.list_view), row -> {
                if (chosen[0] == null && rowName(row).getText().toString().equals(pick)) chosen[0] = shown(row, pick);
            });
            chosen[0].performClick();
            View done = sheet[0].findViewById(R.id.btn_clear);
            if (done.isShown()) shown(done, "Done").performClick(); // a picker of several values
            pump(() -> false, null);
        }
        return names;
    }

    @Test
    public void theFormsCityAndMakePickersNarrowTheList() throws Exception {
        // The home screen keeps the categories (with their advertise types) under "Categories".
        SharedPreferencesHelper.getInstance().setString("Categories",
                StandInTesting.post(server, "/get-categories-all-projects", "language=en").toString());
        ProductListTabActivity screen = Robolectric.buildActivity(ProductListTabActivity.class,
                motorsList(-1, "All")).setup().get();
        shownPage(screen);
        FilterChooserNew form = openFilterForm(screen);

        chooser(form, "City").performClick();
        assertEquals(List.of("Aden", "Sanaa", "Taiz"), picker(form, "Sanaa"));
        assertEquals("Sanaa", chooser(form, "City").getText());
        chooser(form, "Region").performClick();
        List<String> regions = picker(form, "Hadda");
        assertTrue(regions.toString(), regions.contains("Al Sabeen")); // the regions of Sanaa
        assertFalse(regions.toString(), regions.contains("Khormaksar")); // and not Aden's
        assertEquals("Hadda", chooser(form, "Region").getText());

        chooser(form, "Make").performClick();
        assertEquals(List.of("Toyota", "Hyundai"), picker(form, "Toyota"));
        assertEquals("Toyota", chooser(form, "Make").getText());
        chooser(form, "Model").performClick();
        assertEquals(List.of("Hilux", "Land Cruiser"), picker(form, null));
        pressBack(form);

        chooser(form, "Ad type").performClick();
        assertEquals(List.of("For sale", "Wanted"), picker(form, null));
        pressBack(form);

        // Of Motors' ads only 2001 is a Toyota in Sanaa's Hadda.
        assertEquals(List.of(2001L), shownAds(server, applyFilters(screen, form)));
    }

    private static TextView rowName(View row) {
        TextView name = row.findViewById(R.id.header_title_text);
        return name != null ? name : row.findViewById(R.id.name_text);
    }

    private static void pressBack(FilterChooserNew form) {
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) ((DialogFragment) f).dismiss();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSortChosenInTheSortSheetOrdersTheList() throws Exception {
        ProductListTabActivity screen = Robolectric.buildActivity(ProductListTabActivity.class,
                motorsList(-1, "All")).setup().get();
        CategoryProductListFragment page = shownPage(screen);
        assertEquals(List.of(2002L, 2001L), shownAds(server, page)); // newest first

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the screen's double-tap guard
        shown(screen, R.id.sortLayout).performClick();
        pump(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof CharacterPickerWindow, "the sort sheet");
        CharacterPickerWindow sheet = (CharacterPickerWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The second row is the category's sortable field (Price), its second column "descending".
        OptionsWindowHelper.setCurrentPositions(sheet, 1, 1);
        ((ViewGroup) sheet.getContentView()).getChildAt(0).performClick();

        page.products.clear();
        assertEquals(List.of(2001L, 2002L), shownAds(server, shownPage(screen)));
    }

    /** A filter chip over the list opens its sheet (title, close, field, worded buttons); the word typed there narrows the list. */
    @Test
    public void aChipsSheetNarrowsTheList() throws Exception {
        ProductListTabActivity screen = Robolectric.buildActivity(ProductListTabActivity.class,
                motorsList(-1, "All")).setup().get();
        CategoryProductListFragment page = shownPage(screen);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the screen's double-tap guard
        ViewGroup chips = screen.findViewById(R.id.filterRecyclerView);
        View chip = null;
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView t = chips.getChildAt(i).findViewById(R.id.tv_link_title);
            if (t != null && "Search".contentEquals(t.getText())) chip = shown(chips.getChildAt(i), "the Search chip");
        }
        chip.performClick();
        ShadowLooper.idleMainLooper();
        View sheet = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FilterBottomSheetFragment) sheet = f.getView();
        }
        assertEquals("Search", ((TextView) shown(sheet.findViewById(R.id.filter_form_title), "the sheet's title")).getText().toString());
        shown(sheet.findViewById(R.id.filter_form_close), "the sheet's close");
        CustomCardButton reset = sheet.findViewById(R.id.filter_form_reset);
        assertEquals(screen.getString(R.string.browse_reset), shown(reset.titleText, "Reset").getText().toString());
        CustomCardButton apply = sheet.findViewById(R.id.filter_form_apply);
        assertEquals(screen.getString(R.string.browse_show_results), shown(apply.titleText, "Show results").getText().toString());

        ((CustomCardEditText) shown(sheet.findViewById(R.id.filter_form_text_input), "the sheet's field")).setText("Land Cruiser");
        page.products.clear();
        apply.performClick();
        assertEquals(List.of(2001L), shownAds(server, shownPage(screen)));
    }
}
