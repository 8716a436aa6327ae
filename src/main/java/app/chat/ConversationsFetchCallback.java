/*
 * Handles one fetch of conversations for the fragment. On success it stops and hides the loading
 * shimmer, appends the conversations whose group has metadata to the fragment's observable list,
 * and shows either the list or the empty view. On error it hides the shimmer, shows the empty view
 * and logs the message.
 */
package app.chat;

import android.util.Log;
import android.view.View;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.models.Group;

import java.util.List;

public final class ConversationsFetchCallback extends BeldeTro.CallbackListener<List<Conversation>> {
    public final ConversationsFragment fragment;

    public ConversationsFetchCallback(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(List<Conversation> conversations) {
        ConversationsFragment mFrag = fragment;
        mFrag.binding.shimmerLayout.stopShimmer();
        mFrag.binding.shimmerLayout.setVisibility(View.GONE);
        for (int i = 0; i < conversations.size(); i++) {
            // Each item is cast to Group, and those without metadata are dropped: 30 fetched with
            // 4 lacking metadata appends 26.
            if(((Group)conversations.get(i).getConversationWith()).getMetadata() != null) {
                mFrag.conversations.add(conversations.get(i));
            }
        }
        // The check counts everything added so far, so an empty later page still leaves earlier
        // items visible.
        if (mFrag.conversations.size() > 0) {
            mFrag.binding.conversationList.setVisibility(View.VISIBLE);
            mFrag.binding.emptyView.setVisibility(View.GONE);
        } else {
            mFrag.binding.conversationList.setVisibility(View.GONE);
            mFrag.binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(BeldeTroException e) {
        ConversationsFragment mFrag = fragment;
        mFrag.binding.shimmerLayout.stopShimmer();
        mFrag.binding.shimmerLayout.setVisibility(View.GONE);
        mFrag.binding.conversationList.setVisibility(View.GONE);
        mFrag.binding.emptyView.setVisibility(View.VISIBLE);
        Log.e("onError: ", e.getMessage());
    }
}
