package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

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
 * J42, the policy item of More: TermsActivity asks /get-policy for type "policy" and shows the
 * privacy policy under its title (the stand-in answered the classified terms for it).
 */
@RunWith(RobolectricTestRunner.class)
public class TermsPolicyTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void policyItemShowsThePrivacyPolicy() throws Exception {
        // as MoreFragment opens it for its policy item
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermsActivity.class)
                .putExtra("DATA_MSG", "policy")
                .putExtra("title_dialog", RuntimeEnvironment.getApplication().getString(R.string.policy));
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, intent).setup().visible().get();
        TextView text = terms.findViewById(R.id.terms_text);
        pump(() -> text.getText().length() > 0, "the served policy");
        assertEquals("Privacy policy: the stand-in keeps data in memory only.", ((TextView) shown(text, "the policy")).getText().toString());
        assertEquals("Policy", ((TextView) shown(terms, R.id.myAds_label)).getText().toString());
    }
}
