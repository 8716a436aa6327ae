package com.ralvodex.beldetro;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.models.Group;
import com.ralvodex.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.chat.ConversationsFragment;

/**
 * J41: the chat host opened on its conversation list ("screen" = R.id.conversation) shows the
 * group conversations the chat SDK (the offline BeldeTro stand-in) answers.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppChatTest {

    @Test
    public void conversationListShowsTheSdksGroupConversations() throws Exception {
        List<Conversation> held = ReflectionHelpers.getStaticField(BeldeTro.class, "conversations");
        held.clear();
        held.add(groupConversation("g1", new JSONObject().put("productId", 2001)));
        held.add(groupConversation("g2", null)); // no metadata: the screen leaves it out

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MzadBeldetroComponentLoadActivity.class);
        intent.putExtra("screen", R.id.conversation);
        MzadBeldetroComponentLoadActivity screen = Robolectric.buildActivity(MzadBeldetroComponentLoadActivity.class, intent).setup().get();
        ConversationsFragment list = (ConversationsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        pump(() -> list.binding.shimmerLayout.getVisibility() == View.GONE, "the conversations answer");

        assertEquals(1, list.conversations.size());
        assertEquals("g1", ((Group) list.conversations.get(0).getConversationWith()).getGuid());
        assertEquals(View.VISIBLE, list.binding.conversationList.getVisibility());
        assertEquals(View.GONE, list.binding.emptyView.getVisibility());
        assertEquals(1, list.binding.conversationList.getAdapter().getItemCount());
    }

    private static Conversation groupConversation(String guid, JSONObject metadata) {
        Group group = new Group();
        ReflectionHelpers.setField(group, "guid", guid);
        ReflectionHelpers.setField(group, "name", "Group " + guid);
        ReflectionHelpers.setField(group, "metadata", metadata);
        Conversation conversation = new Conversation();
        ReflectionHelpers.setField(conversation, "conversationType", "group");
        ReflectionHelpers.setField(conversation, "conversationWith", group);
        return conversation;
    }
}
