/*
 * Runs the first start with the Arabic button and checks the home tabs, title and More entries
 * against the Arabic resources. It then switches to English through More and checks the same views
 * against the English ones. The language change queues a restart on the main looper. The test
 * walks the queue by reflection, swaps that message's callback for an empty one, and starts the
 * splash again itself to reach a fresh home screen. showsWords reads each expected word from a
 * context set to the chosen locale, so the checks follow the resource files and not strings
 * written here.
 */
package com.ralvodex.mzadyemen;

import static com.ralvodex.mzadyemen.StandInTesting.label;
import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.perf.metrics.b;
import com.ralvodex.mzadyemen.activities.ChooseLangDialog;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;
import com.ralvodex.mzadyemen.activities.SplashScreenActivity;
import com.ralvodex.mzadyemen.fragments.MoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import stubs.server.StandInServer;

/**
 * Arabic chosen on the first-run language screen shows the home screen's tabs, title and
 * More entries in Arabic (values-ar); English chosen again from More -> Language shows English.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ArabicLanguageTest {
    /**
     * Pairs of a view id and the string resource that view must show.
     */
    private static final int[][] WORDS = {
            {R.id.adsTabLabel, R.string.fr_tab_ads}, {R.id.bidsTabLabel, R.string.bidding_title},
            {R.id.chatTabLabel, R.string.nav_title_add_ads}, {R.id.accountTabLabel, R.string.fr_tab_account},
            {R.id.notificationTabLabel, R.string.more_label}, {R.id.toolbar_title_text, R.string.more_label}};
    /**
     * More rows, found by their label text and not by id.
     */
    private static final int[] MORE_ENTRIES = {R.string.my_ads, R.string.user_favorites, R.string.language,
            R.string.more_entry_theme, R.string.more_entry_share_app, R.string.more_entry_login};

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
    public void arabicChosenAtFirstRunShowsArabicUntilEnglishIsChosen() throws Exception {
        Activity home = SplashToHomeTest.homeAfterFirstRun(R.id.btnAr);
        // Dismisses the first-start prompt before the More tab is used.
        shown(ShadowDialog.getLatestDialog().<View>findViewById(R.id.tv_negative), "the prompt's not now").performClick();
        showsWords(openMore(home), "ar");
        assertEquals("المزيد", ((TextView) home.findViewById(R.id.toolbar_title_text)).getText().toString());

        // More -> Language -> English -> confirm.
        entry(home, R.string.language).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        // ChooseLangDialog is an activity here, built from the intent the home screen started for
        // a result.
        ChooseLangDialog dialog = Robolectric.buildActivity(ChooseLangDialog.class, ask.intent).setup().get();
        shown(dialog, R.id.btnEn).performClick();
        shown(dialog, R.id.btnConfirm).performClick();
        // Handing the dialog's result code and intent back to home is what applies the language
        // change.
        shadowOf(home).receiveResult(ask.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // The app now queues its restart (the launch intent, then System.exit, which would end the
        // test's JVM): the test takes it out and starts the app again itself.
        boolean restart = false;
        // Walks the main queue's linked messages through its private mMessages and next fields.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            // Only callbacks of class b whose getKind() returns 14 are replaced; every other
            // queued message is left as it is.
            if (m.getCallback() instanceof b && ((b) m.getCallback()).getKind() == 14) {
                // The message stays in the queue with an empty runnable, so it still runs but does
                // nothing.
                ReflectionHelpers.setField(m, "callback", (Runnable) () -> { });
                restart = true;
            }
        }
        assertTrue("the app restarts in the chosen language", restart);
        // A new splash started after the change; the home intent it starts is built into a second
        // home screen.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        pump(() -> shadowOf(splash).peekNextStartedActivity() != null, "the home screen after the restart");
        Intent again = shadowOf(splash).getNextStartedActivity();
        Activity english = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class, again).setup().get();
        showsWords(openMore(english), "en");
        assertEquals("More", ((TextView) english.findViewById(R.id.toolbar_title_text)).getText().toString());
    }

    private static Activity openMore(Activity home) throws Exception {
        shown(home, R.id.moreTab).performClick();
        pump(() -> entry(home, R.string.language) != null, "the More page");
        return home;
    }

    /** The tabs, the title and the More entries show the words of the language's resources. */
    private static void showsWords(Activity home, String language) {
        Configuration config = new Configuration(home.getResources().getConfiguration());
        // A copy of the screen's configuration with the locale swapped yields Resources for that
        // language, whatever the app's current one is.
        config.setLocale(new Locale(language));
        Resources words = home.createConfigurationContext(config).getResources();
        for (int[] view : WORDS) {
            String text = ((TextView) shown(home, view[0])).getText().toString();
            assertEquals(words.getString(view[1]), text);
            // Each text must contain a character from U+0600 to U+06FF exactly when the language
            // is ar, and the text itself is the failure message.
            assertEquals(text, language.equals("ar"), text.matches(".*[\\u0600-\\u06FF].*"));
        }
        for (int word : MORE_ENTRIES) {
            // Fails with the word as the message if no row carries it.
            assertTrue(words.getString(word), entry(home, word) != null);
            shown(label(entry(home, word), words.getString(word)), words.getString(word));
        }
    }

    /** The More row whose label reads the word as the screen's resources give it, or null. */
    private static View entry(Activity home, int word) {
        // Returns at the first MoreFragment that has a view, taking the label's parent as the row;
        // it returns null if there is no label or no such page.
        for (Fragment page : ((QatarAuctionHomeTabActivityNew) home).getSupportFragmentManager().getFragments()) {
            if (page instanceof MoreFragment && page.getView() != null) {
                TextView found = label(page.getView(), home.getString(word));
                return found == null ? null : (View) found.getParent();
            }
        }
        return null;
    }
}
