// Stand-in for the chat UI kit's conversation list screen (a UI kit module whose source is not in the tree and not served by the
// registry), with only what the app calls: the process-wide listener that the conversation list tells
// when a row is tapped.
package com.beldetro.pro.uikit.ui_components.chats;

import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.uikit.ui_resources.utils.item_clickListener.OnItemClickListener;

public class BeldeTroConversationList {
    private static OnItemClickListener<Conversation> events;

    /** Sets the listener every BeldeTroConversationList tells about tapped rows (static: the newest caller wins). */
    public static void setItemClickListener(OnItemClickListener<Conversation> onItemClickListener) {
        events = onItemClickListener;
    }
}
