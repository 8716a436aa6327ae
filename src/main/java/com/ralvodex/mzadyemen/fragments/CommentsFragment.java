/*
 * Shows the user's comment activity as a vertical list that pages in more rows as it scrolls.
 * onCreateView resets the list, page and last-page flag, and wires a ProfileCommentAdapter and a
 * LoadMoreListener. loadComments then requests the current page with an ApiResponseHandler bound
 * to this fragment. A "refreshUserAds" local broadcast receiver is registered in onCreate and
 * unregistered in onDestroy, covering the whole fragment lifetime rather than just the view's.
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavik.ecomm.other.ShopCustomAutoCompleteTextView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ApiResponseHandler;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.AppUtility;

import app.ui.adapters.ProfileCommentAdapter;
import app.callbacks.LoadMoreListener;
import app.connectivity.MultiActionReceiver;

import java.util.ArrayList;

public class CommentsFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView titleText;
    public ProfileCommentAdapter commentAdapter;
    /**
     * Sent as the activity type in every fetch. It also decides the title in updateTitle.
     */
    public final String itemType = "COMMENT";
    /**
     * Replaced with a new list in every onCreateView, where page and isLastPage are reset as well.
     */
    public ArrayList comments = new ArrayList<>();
    /**
     * isLastPage stops loadComments from issuing more requests once set. In the shown code it is
     * only ever reset to false, in onCreateView.
     */
    public boolean isLoading = false, isLastPage = false;
    /**
     * Pages start at 1, not 0, and return to 1 whenever the view is rebuilt.
     */
    public int page = 1;
    public static final int DEFAULT_TYPE = 0;
    public Context context;
    public ShopCustomAutoCompleteTextView searchView;
    /**
     * Passed unchanged to each fetch. An empty string is what the first request sends.
     */
    public String searchQuery = "";

    public CommentsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The theme is applied before inflation so that the inflated views pick it up.
        AppUtility.applyTheme(this.activity);
        rootView = inflater.inflate(R.layout.fragment_comments, container, false);

        // The context is stored here because onDestroy needs it to unregister the receiver.
        context = requireContext();
        comments = new ArrayList<>();
        page = 1;
        isLastPage = false;
        emptyLayout = rootView.findViewById(R.id.emptyLayout);

        titleText = rootView.findViewById(R.id.comments_title);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        progressBar = rootView.findViewById(R.id.msgProgressLoader);

        ImageView backButton = rootView.findViewById(R.id.backButton);
        backButton.setImageResource(R.drawable.ic_arrow_back);

        // The adapter receives the same itemType that later goes into the fetch, so rows and
        // request agree on the activity kind.
        commentAdapter = new ProfileCommentAdapter(activity, itemType, new com.huawei.location.c(this, 20));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);

        // LoadMoreListener is given this fragment, the layout manager and kind 10, so scrolling
        // can trigger the next page.
        recyclerView.addOnScrollListener(new LoadMoreListener(this, layoutManager, 10));

        // This runs after titleText is found, since updateTitle writes to it.
        updateTitle();

        searchView = rootView.findViewById(R.id.searchView);
        ImageView searchIcon = rootView.findViewById(R.id.searchIcon);
        searchView.setHint(R.string.search_comment);
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

    //get user activity(comments, likes, etc) from the server
    public void loadComments() {
        // The progress bar is hidden before the last-page check, so it is hidden even when no
        // request is sent.
        progressBar.setVisibility(View.GONE);

        if (isLastPage) return;
        // The response goes to ApiResponseHandler kind 7 for this fragment. page is not advanced
        // here.
        ApiRequests.fetchUserActivity(activity, page, itemType, searchQuery, new ApiResponseHandler(CommentsFragment.this, 7));
    }

    /**
     * get activity type 'comments' or 'likes', to update fragment title
     */
    public void updateTitle() {
        // isAdded guards getString, which throws IllegalStateException when the fragment is not
        // attached. Because itemType is fixed to "COMMENT", the else branch runs and the title
        // reads the comments string.
        if (isAdded()) {
            if ("LIKE".equals(itemType)) {
                titleText.setText(getString(R.string.liked_ads_title));
            } else {
                titleText.setText(getString(R.string.comments));
            }
        }
    }

    /**
     * Built once per fragment, so the same instance can be registered in onCreate and unregistered
     * in onDestroy.
     */
    public final MultiActionReceiver refreshReceiver = new MultiActionReceiver(this, 12);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate, before any view exists, so broadcasts can arrive while
        // the view is absent.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, new IntentFilter("refreshUserAds"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(refreshReceiver);
    }

}
