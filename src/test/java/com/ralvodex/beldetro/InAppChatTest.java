package com.ralvodex.beldetro;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.UserHelper;
import com.beldetro.pro.uikit.ui_components.messages.message_list.MzadBeldeTroMessageListActivity;
import com.ralvodex.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.ConversationsFragment;
import stubs.server.StandInServer;

/**
 * J41, the in-app chat as its user uses it (the chat SDK is the offline BeldeTro stand-in, whose
 * signed-in user is the app's): a message the signed-in user sends in a group chat shows in the
 * conversation under the user's name; the chat host's conversation list ("screen" =
 * R.id.conversation) then shows that group with the message, and the group opens on it again.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppChatTest {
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
    public void aSentMessageShowsInItsConversationAndInTheList() throws Exception {
        StandInTesting.signIn(server, "771000002");
        UserHelper.setRegistered(true);
        // the home screen keeps the signed-in user's served profile
        Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class).setup();
        pump(() -> "Sara Homes".equals(UserHelper.getStoredUser().getUserName()), "the served user");

        // a group chat, opened as a conversation row opens it
        Intent group = new Intent(RuntimeEnvironment.getApplication(), MzadBeldeTroMessageListActivity.class)
                .putExtra("type", "group").putExtra("guid", "ad-2001").putExtra("name", "ad-2001");
        Activity chat = Robolectric.buildActivity(MzadBeldeTroMessageListActivity.class, group).setup().visible().get();
        TextView compose = chat.findViewById(R.id.et_compose_box);
        compose.setText("Is it still for sale?");
        shown(compose, "the message typed");
        shown(chat, R.id.iv_send).performClick();
        assertEquals("Sara Homes: Is it still for sale?", lastMessage(chat));

        Intent host = new Intent(RuntimeEnvironment.getApplication(), MzadBeldetroComponentLoadActivity.class)
                .putExtra("screen", R.id.conversation);
        MzadBeldetroComponentLoadActivity screen = Robolectric.buildActivity(MzadBeldetroComponentLoadActivity.class, host).setup().visible().get();
        ConversationsFragment list = (ConversationsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        RecyclerView rows = list.binding.conversationList;
        pump(() -> rows.isShown() && rows.findViewHolderForAdapterPosition(0) != null, "the conversations");
        View row = shown(rows.findViewHolderForAdapterPosition(0).itemView, "the newest conversation");
        assertEquals("ad-2001", ((TextView) shown(row.findViewById(R.id.tv_group_title), "its name")).getText().toString());
        assertEquals("Sara Homes: Is it still for sale?", ((TextView) shown(row.findViewById(R.id.tv_group_subtitle), "its last message")).getText().toString());

        row.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("ad-2001", opened.getStringExtra("guid"));
        Activity again = Robolectric.buildActivity(MzadBeldeTroMessageListActivity.class, opened).setup().visible().get();
        assertEquals("Sara Homes: Is it still for sale?", lastMessage(again));
    }

    /** The newest message the conversation shows. */
    public static String lastMessage(Activity chat) throws Exception {
        RecyclerView messages = shown(chat, R.id.rv_message_list);
        pump(() -> messages.getAdapter().getItemCount() > 0
                && messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1) != null, "the messages");
        View last = messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1).itemView;
        return ((TextView) shown(last, "the newest message")).getText().toString();
    }
}
