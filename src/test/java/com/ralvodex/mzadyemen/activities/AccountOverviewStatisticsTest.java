package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import stubs.server.StandInServer;

/**
 * J15: the account overview, opened as the profile menu opens it, shows the user's bought package
 * and the free ad limit of each category (/get-category-user-packages: the limits of the
 * category's ad types summed, the user's two Motors ads used); its statistics entry opens
 * AdsStatisticActivity, which shows the totals /user-account-summary gives for the user's ads.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountOverviewStatisticsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void overviewShowsTheBoughtPackageAndFreeLimitsAndStatisticsShowTheTotals() throws Exception {
        // A package bought earlier, paid from the user's credit.
        server.setCredit(1001, 15);
        assertTrue(StandInTesting.postAsUser(server, "/buy-category-packages", "packageId=202").contains("\"status\":0"));

        AccountOverviewActivity overview = Robolectric.buildActivity(AccountOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountOverviewActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) overview.binding.listView;
        pump(() -> overview.packageAdapter.getItemCount() == 2, "the package and the free limits rows");
        assertEquals("10 extra ads", StandInTesting.<TextView>shown(overview, R.id.user_package_name).getText().toString());
        assertEquals("10", StandInTesting.<TextView>shown(overview, R.id.user_package_remaining).getText().toString());
        // The free limits follow the bought packages: the user scrolls down to them.
        rows.scrollToPosition(1);
        pump(() -> overview.findViewById(R.id.free_plan_list) != null
                && ((RecyclerView) overview.findViewById(R.id.free_plan_list)).getChildCount() == 3, "the free limits");
        // Motors allows 3 ads for sale and 2 wanted; the user's two ads are for sale.
        RecyclerView free = overview.findViewById(R.id.free_plan_list);
        assertEquals("Motors", shown((TextView) free.getChildAt(0).findViewById(R.id.txt_plan_label), "free plan category").getText().toString());
        assertEquals("2/5", shown((TextView) free.getChildAt(0).findViewById(R.id.txt_plan_badge), "free plan count").getText().toString());
        assertEquals("0/10", ((TextView) free.getChildAt(2).findViewById(R.id.txt_plan_badge)).getText().toString());
        shown(overview, R.id.tv_account_overview_auto_renew);
        shown(overview, R.id.tv_account_overview_banners);
        shown((TextView) overview.findViewById(R.id.btn_account_overview_buy_limit).findViewById(R.id.titleText), "buy package");

        StandInTesting.<TextView>shown(overview, R.id.tv_account_overview_statistics).performClick();
        Intent next = shadowOf(overview).getNextStartedActivity();
        assertEquals(AdsStatisticActivity.class.getName(), next.getComponent().getClassName());
        AdsStatisticActivity stats = Robolectric.buildActivity(AdsStatisticActivity.class, next).setup().get();
        TextView views = stats.findViewById(R.id.product_view_count_text);
        pump(() -> "160".equals(views.getText().toString()), "the views total of the user's two ads");
        shown(views, "views total");
        shown(stats, R.id.bar_chart);
        assertEquals("likes", "1", StandInTesting.<TextView>shown(stats, R.id.like_count_text).getText().toString());
        assertEquals("comments", "1", StandInTesting.<TextView>shown(stats, R.id.comment_count_text).getText().toString());
        assertEquals("Last 30 days", StandInTesting.<TextView>shown(stats, R.id.range_week_text).getText().toString());
    }
}
