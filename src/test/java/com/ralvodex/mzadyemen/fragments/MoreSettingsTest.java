package com.ralvodex.mzadyemen.fragments;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.activities.ChooseLangDialog;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;
import com.ralvodex.mzadyemen.activities.SelectConnectionActivity;
import com.ralvodex.mzadyemen.activities.SelectThemeActivity;
import com.ralvodex.mzadyemen.activities.TermsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StandInServer;

/**
 * J42, settings and legal in the More tab: the language, theme and network items open their
 * choosers, and the classified terms item opens TermsActivity, which shows the text /get-policy
 * serves.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest {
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
    public void settingsItemsOpenTheirChoosers() throws Exception {
        QatarAuctionHomeTabActivityNew home = homeOnMoreTab();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.layout_lang).performClick();
        Intent lang = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ChooseLangDialog.class.getName(), lang.getComponent().getClassName());
        assertTrue(lang.getBooleanExtra("BACK_BUTTON", false));
        home.findViewById(R.id.theme_layout).performClick();
        assertEquals(SelectThemeActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        home.findViewById(R.id.connection_layout).performClick();
        Intent network = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SelectConnectionActivity.class.getName(), network.getComponent().getClassName());
        assertTrue(network.getBooleanExtra("from_more", false));
    }

    @Test
    public void classifiedTermsShowTheServedPolicy() throws Exception {
        QatarAuctionHomeTabActivityNew home = homeOnMoreTab();
        home.findViewById(R.id.classified_terms_layout).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), started.getComponent().getClassName());

        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, started).setup().get();
        TextView text = (TextView) terms.binding.messageText;
        pump(() -> text.getText().toString().contains("Classified ads terms"), "the served policy");
        assertTrue(server.wasCalled("/get-policy"));
        assertEquals(home.getString(R.string.classified_terms), ((TextView) terms.findViewById(R.id.myAds_label)).getText().toString());
    }

    static QatarAuctionHomeTabActivityNew homeOnMoreTab() throws Exception {
        QatarAuctionHomeTabActivityNew home = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class).setup().get();
        home.findViewById(R.id.moreTab).performClick();
        pump(() -> moreFragment(home) != null && moreFragment(home).getView() != null, "the More page");
        return home;
    }

    static MoreFragment moreFragment(QatarAuctionHomeTabActivityNew home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof MoreFragment) return (MoreFragment) page;
        }
        return null;
    }
}
