/*
 * Shows group conversations. onCreateView inflates the binding and either initializes the chat
 * SDK, whose InitCallback then calls loadConversations, or loads at once if the SDK is already
 * initialized. It then hands the observable list and the click listeners to the binding.
 * loadConversations builds the request once and calls fetchNext on it, and
 * ConversationsFetchCallback appends the results.
 */
package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;

import app.bidding.CallbackDelegate;
import app.binding2.ConversationListBaseBinding;

import com.beldetro.pro.core.AppSettings;
import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.core.ConversationsRequest;
import com.beldetro.pro.models.Conversation;
import com.ralvodex.mzadyemen.R;

public class ConversationsFragment extends Fragment {

    /**
     * Kept across calls so each load reuses one request instead of building a new one.
     */
    public ConversationsRequest request;
    public ConversationListBaseBinding binding;
    public final ObservableArrayList<Conversation> conversations = new ObservableArrayList<>();

    public final void loadConversations() {
        if (request == null) {
            // Group conversations only, at most 30 per fetch.
            request = new ConversationsRequest.ConversationsRequestBuilder().setConversationType("group").setLimit(30).build();
        }

        request.fetchNext(new ConversationsFetchCallback(this));
    }

    /**
     * Registered during field initialization, before the fragment is created, as the
     * activity-result API requires; results go to CallbackDelegate with code 1.
     */
    public final ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDelegate(this, 1));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is created before any init or load starts, since the callbacks write to it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conversation_list, container, false);

        try {
            if (!BeldeTro.isInitialized()) {
                AppSettings appSettings = new AppSettings.AppSettingsBuilder().subscribePresenceForAllUsers().setRegion(ChatConstants.TAG).build();
                BeldeTro.init(requireActivity(), "YOUR_APP_ID", appSettings, new InitCallback(this));
            } else {
                loadConversations();
            }
        } catch (Exception error) {

        }
        binding.emptyView.setVisibility(View.GONE);
        ImageView preload = (ImageView) binding.header.headerIcon;
        preload.setOnClickListener(new ChatClickListener(this, 0));
        // The binding gets the same observable list the fetch callback appends to.
        binding.setConversations(conversations);
        binding.conversationList.setItemClickListener(new ConversationItemClickListener(this));

        return binding.getRoot();
    }
}
