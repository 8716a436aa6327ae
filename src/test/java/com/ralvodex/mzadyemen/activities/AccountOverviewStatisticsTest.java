package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.CategoryUserPackagePackages;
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
 * J15: the account overview, opened as the profile menu opens it, lists the user's bought
 * packages from /get-category-user-packages; its statistics entry opens AdsStatisticActivity,
 * which shows the totals /user-account-summary gives for the user's ads.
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
    public void overviewListsTheBoughtPackageAndStatisticsShowTheTotals() throws Exception {
        // A package bought earlier, paid from the user's credit.
        server.setCredit(1001, 15);
        assertTrue(StandInTesting.postAsUser(server, "/buy-category-packages", "packageId=202").contains("\"status\":0"));

        AccountOverviewActivity overview = Robolectric.buildActivity(AccountOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountOverviewActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) overview.binding.listView;
        pump(() -> overview.packageAdapter.getItemCount() > 0 && rows.findViewHolderForAdapterPosition(0) != null, "the package rows");
        CategoryUserPackagePackages first = overview.packageAdapter.getPackageList().get(0);
        assertEquals(Integer.valueOf(202), first.getPackageId());
        assertEquals("Real Estate", first.getPackageCategoryName());
        assertEquals("free limits of the seeded categories", 3, overview.getSelectedPackages().size());

        ((View) overview.binding.footerView).performClick();
        Intent next = shadowOf(overview).getNextStartedActivity();
        assertEquals(AdsStatisticActivity.class.getName(), next.getComponent().getClassName());
        AdsStatisticActivity stats = Robolectric.buildActivity(AdsStatisticActivity.class, next).setup().get();
        TextView views = (TextView) stats.binding.phoneLayout;
        pump(() -> "160".equals(views.getText().toString()), "the views total of the user's two ads");
        assertTrue(server.wasCalled("/user-account-summary"));
        assertEquals("likes", "1", ((TextView) stats.binding.numberView).getText().toString());
        assertEquals("comments", "1", ((TextView) stats.binding.amountText).getText().toString());
    }
}
