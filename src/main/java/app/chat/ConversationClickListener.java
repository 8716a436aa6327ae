/*
 * Opens a chat screen when an item is clicked; the mode given at construction decides how the item
 * is read. Mode 0 treats it as a user and asks the activity to start messaging. Any other mode
 * treats it as a conversation: a group conversation gets an intent carrying the group's details
 * for the message list activity, and any other conversation goes through the user path.
 */
package app.chat;

import android.content.Intent;

import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.models.Group;
import com.beldetro.pro.models.User;
import com.beldetro.pro.uikit.ui_components.messages.message_list.MzadBeldeTroMessageListActivity;
import com.beldetro.pro.uikit.ui_resources.utils.item_clickListener.OnItemClickListener;
import com.ralvodex.beldetro.MzadBeldetroComponentLoadActivity;

public final class ConversationClickListener extends OnItemClickListener {

    public final MzadBeldetroComponentLoadActivity activity;
    public final int mode;

    public ConversationClickListener(MzadBeldetroComponentLoadActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void OnItemClick(Object obj, int position) {
        MzadBeldetroComponentLoadActivity mAct = activity;

        // Mode 0 expects a User item and other modes a Conversation; any other item type fails at
        // the cast.
        if (mode == 0) {
            final User user = (User) obj;
            ((MzadBeldetroComponentLoadActivity)mAct).startMessageActivity(user);
        } else {
            Conversation conversation = (Conversation) obj;
            // Only the exact type string "group" takes this branch; any other type is read as a
            // one-to-one chat with a User partner.
            if (conversation.getConversationType().equals("group")) {
                final Group group = (Group) conversation.getConversationWith();
                Intent intent = new Intent(mAct, MzadBeldeTroMessageListActivity.class);
                intent.putExtra("guid", group.getGuid());
                intent.putExtra("group_owner", group.getOwner());
                intent.putExtra("avatar", group.getIcon());
                intent.putExtra("name", group.getName());
                intent.putExtra("group_type", group.getGroupType());
                intent.putExtra("type", "group");
                intent.putExtra("member_count", group.getMembersCount());
                intent.putExtra("group_description", group.getDescription());
                intent.putExtra("group_password", group.getPassword());
                ((MzadBeldetroComponentLoadActivity)mAct).startActivity(intent);
            } else {
                // In this branch the conversation partner is cast to User, so it must not be a
                // group.
                final User user = (User) conversation.getConversationWith();
                ((MzadBeldetroComponentLoadActivity)mAct).startMessageActivity(user);
            }

        }
    }
}
