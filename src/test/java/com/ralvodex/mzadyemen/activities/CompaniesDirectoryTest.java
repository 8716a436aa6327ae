/*
 * Walks the company directory from a category to a company's ads page, and submits the company
 * registration form, each test against its own StandInServer. The directory test reads the
 * categories from the CompanyFragment inside CompaniesActivity and clicks the first one. It then
 * builds CompanyListActivity from the recorded intent and checks the intent a company row starts.
 * The registration test fills four fields, checking each one's hint, and checks only that
 * /create-company was called. Lists fill asynchronously, so rows are fetched through row(), which
 * waits for them to be bound.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.custom.CustomCardEditText;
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
 * CompanyListActivity, which lists that category's companies; a company opens its ads page. The
 * registration form sends a company to the stand-in (/create-company). Seed: categories Motors (1),
 * Real Estate (2) and Electronics (3) take companies; Ahmed Motors (1001) is the company of Motors.
 */
@RunWith(RobolectricTestRunner.class)
public class CompaniesDirectoryTest {
    /**
     * Created anew before each test and stopped after it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Only the registration test signs in; the directory test runs without a sign-in.
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits until row i is bound, then returns its holder; the label names the row being waited
     * for.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int i) throws Exception {
        pump(() -> list.findViewHolderForAdapterPosition(i) != null, "row " + i);
        return list.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void categoryThenCompanyLeadToTheCompanysAds() throws Exception {
        // visible() attaches the window so that rows are measured and laid out; without it the
        // view holders can stay null.
        CompaniesActivity directory = Robolectric.buildActivity(CompaniesActivity.class).setup().visible().get();
        // The fragment is looked up by the tag "CompanyGuideFragment".
        CompanyFragment fragment = (CompanyFragment) directory.getSupportFragmentManager().findFragmentByTag("CompanyGuideFragment");
        // The adapter is set only once the categories arrive.
        pump(() -> fragment.companiesRecyclerView.getAdapter() != null, "the company categories");
        // The three seeded categories: Motors, Real Estate and Electronics.
        assertEquals(3, fragment.companiesRecyclerView.getAdapter().getItemCount());
        assertEquals("Motors", text(row(fragment.companiesRecyclerView, 0).itemView.findViewById(R.id.textView), "the first category"));

        shown(row(fragment.companiesRecyclerView, 0).itemView.findViewById(R.id.container), "the first category").performClick();
        Intent category = shadowOf(directory).getNextStartedActivity();
        assertEquals(CompanyListActivity.class.getName(), category.getComponent().getClassName());
        // The category id travels as a String under "PRODUCT_ID", so Motors sends "1", not 1.
        assertEquals("1", category.getStringExtra("PRODUCT_ID"));

        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class, category).setup().visible().get();
        // Waits until the list activity has received Motors' companies.
        pump(() -> list.companies.size() > 0, "the companies of Motors");
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Ahmed Motors", text(row(list.resultsList, 0).itemView.findViewById(R.id.name), "the company's name"));
        android.view.View companyRow = row(list.resultsList, 0).itemView;
        // "2" ads and "0" views are Ahmed Motors' counts from the seed data.
        assertEquals("2", text(companyRow.findViewById(R.id.products_count), "the company's ads"));
        shown(StandInTesting.label(companyRow, "ads"), "the ads word");
        assertEquals("0", text(companyRow.findViewById(R.id.views_count), "the company's views"));
        shown(StandInTesting.label(companyRow, "Views"), "the views word");
        // The list screen's title is the chosen category's name.
        assertEquals("Motors", text(list.findViewById(R.id.custom_home_app_title), "the title"));

        shown(row(list.resultsList, 0).itemView, "the company").performClick();
        Intent company = shadowOf(list).getNextStartedActivity();
        assertEquals(UserProductsActivity.class.getName(), company.getComponent().getClassName());
        // The company's id, 1001, goes as a long under "USER_ID"; the default of 0 would mean the
        // extra was missing.
        assertEquals(1001L, company.getLongExtra("USER_ID", 0));
    }

    /**
     * Fails unless the view is shown, then returns its text.
     */
    private static String text(android.view.View view, String what) {
        return ((TextView) shown(view, what)).getText().toString();
    }

    @Test
    public void registrationFormSendsTheCompany() throws Exception {
        StandInTesting.signIn(server, "771000002");
        // The user is marked as registered before the form opens.
        UserHelper.setRegistered(true);
        CompanyRegisterActivity form = Robolectric.buildActivity(CompanyRegisterActivity.class).setup().visible().get();
        assertEquals("Register a company", text(form.findViewById(R.id.custom_home_app_title), "the title"));
        fill(form, R.id.company_name_input, "Company name", "Sana'a Trading");
        // The hint asks for 8 digits, and "77123456" has exactly 8.
        fill(form, R.id.company_number_input, "Company phone (8 digits)", "77123456");
        fill(form, R.id.company_email_input, "Company email", "info@trading.example");
        fill(form, R.id.company_details_input, "About the company", "Import and export");
        shown(form.findViewById(R.id.submit_btn).findViewById(R.id.titleText), "the submit word");
        shown(form, R.id.submit_btn).performClick();
        // Only the call is checked, not the fields the server stored.
        pump(() -> server.wasCalled("/create-company"), "the company sent");
    }

    /** Types into a form field that shows its hint. */
    private static void fill(CompanyRegisterActivity form, int id, String hint, String value) {
        // Fails unless the field is shown; its hint is compared next, then its text is set.
        CustomCardEditText field = shown(form, id);
        assertEquals(hint, field.getEditText().getHint().toString());
        field.setText(value);
    }
}
