package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import app.binding.HeaderBinding;

import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.uikit.ui_components.shared.beldetroConversations.BeldeTroConversations;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base data binding of the chat conversations fragment: the header (its headerIcon opens the
 * chat), the conversation list bound to the conversations variable, the empty view, and the
 * loading shimmer shown until the first page arrives.
 */
public abstract class ConversationListBaseBinding extends ViewDataBinding {

    public final HeaderBinding header;

    public final BeldeTroConversations conversationList;

    public final View emptyView;

    public final ShimmerFrameLayout shimmerLayout;

    public ObservableArrayList<Conversation> mConversations;

    public ConversationListBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            HeaderBinding header, BeldeTroConversations conversationList, View emptyView,
            ShimmerFrameLayout shimmerLayout) {
        super((Object) _bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.conversationList = conversationList;
        this.emptyView = emptyView;
        this.shimmerLayout = shimmerLayout;
    }

    public abstract void setConversations(ObservableArrayList<Conversation> conversations);
}
