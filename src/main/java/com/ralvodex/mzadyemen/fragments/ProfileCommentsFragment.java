/*
 * Paged list of the user's activity entries of type LIKE, with an empty-state message and a search
 * field. onCreateView resets the list state and wires a ProfileCommentAdapter and a
 * LoadMoreListener onto the RecyclerView. loadComments requests a page through
 * ApiRequests.fetchUserActivity and routes the response to an ApiResponseHandler. A
 * MultiActionReceiver listens for the local refreshUserAds broadcast from onCreate until
 * onDestroy.
 */
package com.ralvodex.mzadyemen.fragments;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView;
import com.ralvodex.models.ProfileComment;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ApiResponseHandler;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.AppUtility;

import app.callbacks.LoadMoreListener;
import app.connectivity.MultiActionReceiver;
import app.ui.adapters.ProfileCommentAdapter;

import java.util.ArrayList;

public class ProfileCommentsFragment extends BaseFragment implements View.OnClickListener {

    public RecyclerView recycler_view;
    public Context context;
    /**
     * Fixed to LIKE; the same value goes to the adapter, to every fetch request and to the choice
     * of empty-state text.
     */
    public final String type = TYPE_LIKE;

    private static final String TYPE_LIKE = "LIKE";
    public static final int DEFAULT_TYPE = 0;

    public ProfileCommentAdapter adapter;
    public ProgressBar progressBar;

    /**
     * CommentProductActionListener reads entries by adapter position, so this list has to match
     * what the adapter shows. It is replaced with a new list on each onCreateView.
     */
    public ArrayList<ProfileComment> comments = new ArrayList<>();
    public View rootView;
    public boolean loading = false;
    public boolean allLoaded = false;
    /**
     * Reset to 1 in onCreateView; loadComments sends whatever value it holds.
     */
    public int page = 1;

    public String searchQuery = "";
    public LinearLayout emptyLayout;
    public TextView emptyText;

    /**
     * Returns without a request once allLoaded is set; otherwise it fetches the page held in page,
     * using the current searchQuery. The progress bar is hidden first, even when no request
     * follows.
     */
    public final void loadComments() {
        progressBar.setVisibility(View.GONE);
        if (allLoaded) {
            return;
        }
        ApiRequests.fetchUserActivity(activity, page, type, searchQuery, new ApiResponseHandler(this, 9));
    }

    public final void updateEmptyText() {
        // getString needs an attached context and throws IllegalStateException when the fragment
        // is not added, so the method stops here.
        if (!isAdded()) {
            return;
        }
        if (type.equals(TYPE_LIKE)) {
            emptyText.setText(getString(R.string.no_likes_found));
        } else {
            emptyText.setText(getString(R.string.no_comments_found));
        }
    }

    @Override
    public final void onClick(View v) {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the receiver stays active while
        // the view is destroyed and recreated.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, new IntentFilter("refreshUserAds"));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so onDestroy can unregister the receiver through the same LocalBroadcastManager.
        context = requireContext();
        AppUtility.applyTheme(activity);
        rootView = inflater.inflate(R.layout.fragment_profile_comments, container, false);
        // List, page and allLoaded are reset on every view creation so that a rebuilt view starts
        // from page 1.
        comments = new ArrayList<>();
        page = 1;
        allLoaded = false;
        emptyLayout = rootView.findViewById(R.id.empty_container);
        ImageView emptyIcon = rootView.findViewById(R.id.emptyIcon);
        emptyIcon.setImageResource(R.drawable.ic_no_likes);
        emptyText = rootView.findViewById(R.id.empty_message);
        recycler_view = rootView.findViewById(R.id.recycler_view);
        progressBar = rootView.findViewById(R.id.progress_loading);

        adapter = new ProfileCommentAdapter(activity, type, new com.huawei.location.c(this, 22));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);

        recycler_view.addOnScrollListener(new LoadMoreListener(this, mLayoutManager,12));
        updateEmptyText();

        ImageView searchBtn = rootView.findViewById(R.id.search_btn);
        ShopCustomAutoCompleteTextView search_ed_text = rootView.findViewById(R.id.search_ed_text);
        search_ed_text.setHint(R.string.search_hint);

        return rootView;
    }


    /**
     * Created as a field initializer at construction, so it already exists when onCreate registers
     * it.
     */
    public final MultiActionReceiver refreshReceiver = new MultiActionReceiver(this, 14);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
    }

}
