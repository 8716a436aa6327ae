// Stand-in for the chat UI kit's user list screen (a UI kit module whose source is not in the tree and not served by the
// registry), with only what the app calls: the process-wide listener that the user list tells
// when a row is tapped.
package com.beldetro.pro.uikit.ui_components.users.user_list;

import com.beldetro.pro.models.User;
import com.beldetro.pro.uikit.ui_resources.utils.item_clickListener.OnItemClickListener;

public class BeldeTroUserList {
    private static OnItemClickListener<User> events;

    /** Sets the listener every BeldeTroUserList tells about tapped rows (static: the newest caller wins). */
    public static void setItemClickListener(OnItemClickListener<User> onItemClickListener) {
        events = onItemClickListener;
    }
}
