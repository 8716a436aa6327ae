package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.models.Companies;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.fragments.CompanyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/**
 * J35: CompaniesActivity shows the stand-in's company categories; a category opens
 * CompanyListActivity, which lists that category's companies; a company opens its ads page.
 * Seed: categories Motors (1), Real Estate (2) and Electronics (3) take companies; Ahmed Motors
 * (1001) is the company of Motors.
 */
@RunWith(RobolectricTestRunner.class)
public class CompaniesDirectoryTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int i) throws Exception {
        pump(() -> list.findViewHolderForAdapterPosition(i) != null, "row " + i);
        return list.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void categoryThenCompanyLeadToTheCompanysAds() throws Exception {
        CompaniesActivity directory = Robolectric.buildActivity(CompaniesActivity.class).setup().visible().get();
        CompanyFragment fragment = (CompanyFragment) directory.getSupportFragmentManager().findFragmentByTag("CompanyGuideFragment");
        pump(() -> fragment.companiesRecyclerView.getAdapter() != null, "the company categories");
        assertEquals(3, fragment.companiesRecyclerView.getAdapter().getItemCount());

        row(fragment.companiesRecyclerView, 0).itemView.findViewById(R.id.container).performClick();
        Intent category = shadowOf(directory).getNextStartedActivity();
        assertEquals(CompanyListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("1", category.getStringExtra("PRODUCT_ID"));

        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class, category).setup().visible().get();
        pump(() -> list.companies.size() > 0, "the companies of Motors");
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Ahmed Motors", ((Companies) list.companies.get(0)).getName());
        assertEquals("Motors", list.productNameView.getText().toString());

        row(list.resultsList, 0).itemView.performClick();
        Intent company = shadowOf(list).getNextStartedActivity();
        assertEquals(UserProductsActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(1001L, company.getLongExtra("USER_ID", 0));
    }
}
