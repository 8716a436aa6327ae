package com.ralvodex.mzadyemen.fsbanner;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.activities.ProductListJobTest;
import com.ralvodex.mzadyemen.activities.ProductListTabActivity;
import com.ralvodex.utils.BannerLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.server.StandInServer;

/**
 * J20: the full-screen banners the home screen loads (/get-category-full-screen-banner) are shown
 * by BannerLoader when the product list of their category opens; a tap on one is counted at the
 * stand-in (/update-full-screen-banner), and a banner once shown is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenBannerJobTest {
    /**
     * Started before and stopped after each test, so no test leaves it running.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The product list of Real Estate / Apartments as the sub-category screen opens it. */
    private static Intent apartments() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListTabActivity.class);
        // Category 2 with sub-category 21 is the pair whose banner, 702, the test expects to see.
        intent.putExtra("category_id", 2);
        intent.putExtra("category_name", "Real Estate");
        intent.putExtra("product_filter_type", 0);
        ArrayList<CategoryAdvertiseType> types = new ArrayList<>();
        CategoryAdvertiseType t = new CategoryAdvertiseType();
        t.setCategoryAdvertiseTypeId("4");
        t.setCategoryAdvertiseTypeName("For rent");
        t.setCategoryAdvertiseTypeDefaultView("1");
        types.add(t);
        intent.putParcelableArrayListExtra("category_type", types);
        intent.putExtra("searchStr", "");
        intent.putExtra("sub_category_id", 21);
        intent.putExtra("sub_category_name", "Apartments");
        return intent;
    }

    /** The tap count the stand-in holds for the full-screen banner. */
    private long clicks(String bannerId) throws Exception {
        // Posts an empty body and scans the "banner" array for the id; a banner without clickCount
        // counts as 0, and an id that is not listed fails the test.
        JsonObject answer = StandInTesting.post(server, "/get-category-full-screen-banner", "");
        for (JsonElement e : answer.getAsJsonArray("banner")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsString().equals(bannerId)) return b.has("clickCount") ? b.get("clickCount").getAsLong() : 0;
        }
        throw new AssertionError("no banner " + bannerId);
    }

    @Test
    public void theCategoryBannerShowsOnceAndItsTapIsCounted() throws Exception {
        // As the home screen loads them (CategoriesHomeFragment, no callback).
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The load runs in the background with no callback, so the pump below polls until the
        // stored FULL_BANNER_DATA is non-empty.
        BannerLoader.loadFullScreenBanners(home, null);
        pump(() -> !SharedPreferencesHelper.getInstance().getString("FULL_BANNER_DATA", "").isEmpty(), "the banners");

        ProductListTabActivity list = Robolectric.buildActivity(ProductListTabActivity.class, apartments()).setup().get();
        // Taking the intent removes it from the queue of started activities.
        Intent bannerIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(FullBannerPagerActivity.class.getName(), bannerIntent.getComponent().getClassName());
        FullBannerPagerActivity banner = Robolectric.buildActivity(FullBannerPagerActivity.class, bannerIntent).setup().get();
        assertEquals("702", banner.getBanners().get(0).getId());
        assertEquals("Homes", StandInTesting.<TextView>shown(banner, R.id.item_title_text).getText().toString());
        StandInTesting.shown(banner, R.id.banner_image);
        StandInTesting.shown(banner, R.id.skip_button);

        StandInTesting.shown(banner, R.id.image_container).performClick();
        // clicks throws a checked exception, so the condition rethrows any failure as an
        // AssertionError.
        pump(() -> {
            try {
                return clicks("702") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, "the banner tap counted");

        // Empties the queue of started activities, so the null check on the second list sees only
        // what that list starts.
        while (shadowOf(banner).getNextStartedActivity() != null) {
            // what the tap opened
        }
        ProductListTabActivity again = Robolectric.buildActivity(ProductListTabActivity.class, apartments()).setup().get();
        // Null means no banner was started, because banner 702 has already been shown once.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
