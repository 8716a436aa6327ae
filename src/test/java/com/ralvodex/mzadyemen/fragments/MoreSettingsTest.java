/*
 * Taps entries on the More tab of QatarAuctionHomeTabActivityNew and checks the intent that each
 * tap starts. homeOnMoreTab builds the home screen, clicks moreTab and pumps until moreFragment
 * finds a MoreFragment with a view. tap then requires each entry to be on screen and to show its
 * string resource's word before clicking it. The chooser entries are read with
 * getNextStartedActivityForResult and the terms and chat entries with getNextStartedActivity; the
 * next screens are then built from those intents against a StandInServer that starts fresh for
 * each test.
 */
package com.ralvodex.mzadyemen.fragments;

import static com.ralvodex.mzadyemen.StandInTesting.label;
import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.beldetro.pro.uikit.ui_components.messages.message_list.MzadBeldeTroMessageListActivity;
import com.ralvodex.beldetro.InAppChatTest;
import com.ralvodex.beldetro.MzadBeldetroComponentLoadActivity;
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

import app.chat.ConversationsFragment;
import stubs.server.StandInServer;

/**
 * J42, settings and legal in the More tab: the language, theme and network items open their
 * choosers, and the classified terms item opens TermsActivity, which shows the text /get-policy
 * serves. Each entry is tapped as the user sees it, by its word.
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
        // The three taps run in order, and each getNextStartedActivityForResult takes the oldest
        // started intent that has not been read, so each assertion matches the tap just before it.
        QatarAuctionHomeTabActivityNew home = homeOnMoreTab();
        ShadowActivity shadow = shadowOf(home);
        tap(home, R.id.layout_lang, R.string.language);
        Intent lang = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ChooseLangDialog.class.getName(), lang.getComponent().getClassName());
        // BACK_BUTTON true asks the language chooser to show a way back, as it does when opened
        // from More.
        assertTrue(lang.getBooleanExtra("BACK_BUTTON", false));
        tap(home, R.id.theme_layout, R.string.more_entry_theme);
        assertEquals(SelectThemeActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        tap(home, R.id.connection_layout, R.string.more_entry_network);
        Intent network = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SelectConnectionActivity.class.getName(), network.getComponent().getClassName());
        // from_more marks the network chooser as opened from this tab.
        assertTrue(network.getBooleanExtra("from_more", false));
    }

    @Test
    public void classifiedTermsShowTheServedPolicy() throws Exception {
        QatarAuctionHomeTabActivityNew home = homeOnMoreTab();
        tap(home, R.id.classified_terms_layout, R.string.classified_terms);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), started.getComponent().getClassName());

        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, started).setup().get();
        // The text is read through the activity's view binding rather than by id, then polled
        // until the served terms arrive.
        TextView text = (TextView) terms.binding.messageText;
        pump(() -> text.getText().toString().contains("Classified ads terms"), "the served policy");
        assertTrue(server.wasCalled("/get-policy"));
        // The screen's title must be the entry's own word, passed on in the intent.
        assertEquals(home.getString(R.string.classified_terms), ((TextView) terms.findViewById(R.id.myAds_label)).getText().toString());
    }

    /**
     * J41: a signed-in user's tap on the chat entry opens the in-app chat on its conversation list,
     * which lists the user's conversation the chat service holds; it opens on its messages and
     * takes the user's reply.
     */
    @Test
    public void chatEntryOpensTheConversationList() throws Exception {
        // Signing in as 771000001 stores Ahmed Motors as the user, and the pump waits for that
        // before the chat entry is tapped.
        StandInTesting.signIn(server, "771000001");
        UserHelper.setRegistered(true);
        QatarAuctionHomeTabActivityNew home = homeOnMoreTab();
        pump(() -> "Ahmed Motors".equals(UserHelper.getStoredUser().getUserName()), "the served user");
        tap(home, R.id.chat_option_layout, R.string.chat);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(MzadBeldetroComponentLoadActivity.class.getName(), chat.getComponent().getClassName());
        MzadBeldetroComponentLoadActivity screen = Robolectric.buildActivity(MzadBeldetroComponentLoadActivity.class, chat).setup().visible().get();
        // The conversation list is reached through the ConversationsFragment placed in
        // fragmentContainer and its binding.
        RecyclerView rows = ((ConversationsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).binding.conversationList;
        pump(() -> rows.isShown() && rows.findViewHolderForAdapterPosition(0) != null, "the conversations");
        View row = StandInTesting.shown(rows.findViewHolderForAdapterPosition(0).itemView, "the conversation");
        StandInTesting.shown(label(row, "Honda motorcycle 250cc"), "its name");
        row.performClick();

        // The conversation screen is built from the intent the list started for a result when the
        // row was tapped.
        Activity conversation = Robolectric.buildActivity(MzadBeldeTroMessageListActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().visible().get();
        assertEquals("Ahmed Motors: Yes, you can see it in Sanaa.", InAppChatTest.lastMessage(conversation));
        assertEquals("Members: 2", ((TextView) StandInTesting.shown(conversation, R.id.tv_sub_title)).getText().toString());
        TextView compose = conversation.findViewById(R.id.et_compose_box);
        compose.setText("It has new tyres.");
        StandInTesting.shown(conversation, R.id.iv_send).performClick();
        // The reply shows under Ahmed Motors because that is the signed-in user who sent it.
        assertEquals("Ahmed Motors: It has new tyres.", InAppChatTest.lastMessage(conversation));
    }

    /** Taps a More entry as its user does: it must be on the screen and show its word. */
    static void tap(QatarAuctionHomeTabActivityNew home, int entry, int word) {
        // Both shown checks must pass before the click, so a hidden entry or the wrong word fails
        // the test instead of being tapped.
        View row = StandInTesting.shown(home, entry);
        StandInTesting.shown(label(row, home.getString(word)), home.getString(word));
        row.performClick();
    }


    /**
     * setup() on the home screen, then the click on moreTab; the pump returns only once the More
     * page exists and has its view.
     */
    static QatarAuctionHomeTabActivityNew homeOnMoreTab() throws Exception {
        QatarAuctionHomeTabActivityNew home = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class).setup().get();
        StandInTesting.shown(home, R.id.moreTab).performClick();
        pump(() -> moreFragment(home) != null && moreFragment(home).getView() != null, "the More page");
        return home;
    }

    /**
     * Scans the fragments that have been added and returns the first MoreFragment, or null while
     * none has been added yet.
     */
    static MoreFragment moreFragment(QatarAuctionHomeTabActivityNew home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof MoreFragment) return (MoreFragment) page;
        }
        return null;
    }
}
