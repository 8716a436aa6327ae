/*
 * Handles clicks in the group conversation list. It first asks the chat SDK to mark the
 * conversation's last message as read, then opens the message list for that group through the
 * fragment's result launcher, passing the row position and the group's details as extras. Long
 * clicks go to the base handler.
 */
package app.chat;

import android.content.Intent;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.models.Group;
import com.beldetro.pro.uikit.ui_components.messages.message_list.MzadBeldeTroMessageListActivity;
import com.beldetro.pro.uikit.ui_resources.utils.item_clickListener.OnItemClickListener;

public final class ConversationItemClickListener extends OnItemClickListener {
    public final ConversationsFragment fragment;

    public ConversationItemClickListener(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OnItemClick(Object obj, int position) {
        Conversation conversation = (Conversation) obj;

        // Its outcome reaches only MarkAsReadCallback, which logs it, so a failed mark does not
        // stop the screen from opening.
        BeldeTro.markAsRead(conversation.getLastMessage().getId(),
                conversation.getLastMessage().getReceiverUid(), "group",
                conversation.getLastMessage().getSender().getUid(),
                new MarkAsReadCallback());

        // The cast relies on the fragment requesting only group conversations.
        Group group = (Group) conversation.getConversationWith();

        ConversationsFragment mFrag = fragment;
        Intent intent = new Intent(mFrag.getContext(), MzadBeldeTroMessageListActivity.class);
        intent.putExtra("group_position", position);
        intent.putExtra("name", group.getName());
        intent.putExtra("group_owner", group.getOwner());
        intent.putExtra("guid", group.getGuid());
        intent.putExtra("avatar", group.getIcon());
        intent.putExtra("group_type", group.getGroupType());
        intent.putExtra("type", "group");
        intent.putExtra("member_count", group.getMembersCount());
        intent.putExtra("group_description", group.getDescription());
        intent.putExtra("group_password", group.getPassword());
        // Launching through the fragment's launcher delivers the result to the CallbackDelegate it
        // registered.
        mFrag.launcher.launch(intent);
    }

    @Override
    public final void OnItemLongClick(Object obj, int position) {
        super.OnItemLongClick((Conversation) obj, position);
    }
}
