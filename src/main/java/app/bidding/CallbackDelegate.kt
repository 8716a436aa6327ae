package app.bidding

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.chat.ConversationsFragment

/**
 * Result of a screen opened from a chat list; kind 1: back from a group's messages, the list is
 * loaded again from the first page so unread counts and last messages are current.
 */
class CallbackDelegate(@JvmField val fragment: ConversationsFragment, @JvmField val kind: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            1 -> {
                fragment.request = null
                fragment.conversations.clear()
                fragment.loadConversations()
            }
        }
    }
}
