/*
 * Shows one of three user lists for the user given by the USER_ID extra: followers, followings or
 * blocked users, chosen by the ACTION extra. onCreate reads the extras and wires a one-column
 * RecyclerView to a FollowListAdapter. The adapter shares this activity's follows list and calls
 * back into it, and onCreate then requests the first page. loadFollows posts to an endpoint picked
 * by action and hands the reply to a JsonResponseHandler of kind 18. Row taps open
 * UserProductsActivity through a result launcher, while follow and unblock taps go through
 * ApiRequests with per-row response handlers.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.FollowListAdapter;
import app.analytics.EventTracker;
import app.callbacks.LoadMoreListener;
import app.filter.JsonResponseHandler;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.models.Follows;
import com.ralvodex.models.FollowsInterface;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListOfFollowActivity extends BaseActivity implements View.OnClickListener, FollowsInterface {

    public ImageView backButton;
    public ArrayList follows = new ArrayList<>();
    public FollowListAdapter adapter;
    public LinearLayout contentLayout;
    /**
     * getExtra overwrites the "" default with whatever ACTION holds, which is null when the extra
     * is absent.
     */
    public String action = "", userName;
    public Long userId = 0L;
    /**
     * Paging state, which loadFollows(true) resets to page 1, zero items and more pages available.
     */
    public boolean hasMore = true;
    public static final int INITIAL_VALUE = 0;
    public int itemCount = INITIAL_VALUE, page = 1;
    public ProgressBar progressBar;
    /**
     * Records which row opened UserProductsActivity, so the row is still known when that screen
     * returns.
     */
    public int clickedPosition = 0;

    /**
     * Registered in a field initializer so that it runs before the activity starts, as the
     * Activity Result API requires; results go to MultiCallbackHandler kind 12.
     */
    public final ActivityResultLauncher<Intent> userProductsLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new MultiCallbackHandler(this, 12)
            );

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable Edge-to-Edge display
        EdgeToEdge.enable(this);

        AppUtility.applyTheme(this);
        setContentView(R.layout.activity_list_of_follow);

        if (UIKitConstants.isNightTheme(this)) {
            AppUtility.applyWindowInsets(this, R.color.dark_background);
        } else {
            AppUtility.applyWindowInsets(this, R.color.background);
        }

        // Must run before the adapter is built and the titles are chosen, because both read
        // action, userId and userName.
        getExtra();
        // The adapter is handed this same list instance, so clearing or filling follows changes
        // what the adapter shows.
        this.follows = new ArrayList();

        RelativeLayout headerHolder = findViewById(R.id.header_holder);
        headerHolder.setBackgroundColor(ContextCompat.getColor(this,
                UIKitConstants.isNightTheme(this) ? R.color.dark_divider : R.color.rawNewDivider));

        backButton = findViewById(R.id.back_icon);
        backButton.setOnClickListener(this);

        findViewById(R.id.title_black).setVisibility(View.GONE);

        RecyclerView recyclerView = findViewById(R.id.grid_list);
        progressBar = findViewById(R.id.progressbar);
        TextView title = findViewById(R.id.txt_title);
        contentLayout = findViewById(R.id.scroll_holder);
        ImageView statusView = findViewById(R.id.txt_response_icon);
        TextView txtTitleComment = findViewById(R.id.txt_title_comment);
        FollowListAdapter followListAdapter = new FollowListAdapter();
        followListAdapter.follows = this.follows;
        followListAdapter.activity = this;
        followListAdapter.listener = this;
        // The adapter gets the raw action, which may be null.
        followListAdapter.listType = this.action;
        this.adapter = followListAdapter;

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(this.adapter);
        recyclerView.addOnScrollListener(new LoadMoreListener(this, mLayoutManager, 3));

        // Set titles and icon for the kind of list shown
        if (this.action != null) {
            switch (this.action) {
                case "followers":
                    txtTitleComment.setText(getString(R.string.user_followers));
                    // If the viewed user is the logged-in user, the title is the generic own-list
                    // text; otherwise it is a template filled with userName.
                    title.setText(userId.longValue() == UserHelper.getUserId() ? getString(R.string.user_follow_follower_title) : "" + getString(R.string.user_follow_target_follower, userName));
                    statusView.setImageResource(R.drawable.random_female_icon);
                    break;
                case "following":
                    txtTitleComment.setText(getString(R.string.user_followings));
                    title.setText(userId.longValue() == UserHelper.getUserId() ? getString(R.string.user_follow_follower_title_follow) : "" + getString(R.string.user_follow_target_follower_follow, userName));
                    statusView.setImageResource(R.drawable.random_female_icon);
                    break;
                // Any action other than followers or following is treated as the blocked list,
                // matching the endpoint loadFollows falls back to.
                default:
                    txtTitleComment.setText(getString(R.string.user_private_title));
                    title.setText(getString(R.string.user_private_title_target));
                    statusView.setImageResource(R.drawable.mzad_black_icon);
                    break;
            }
        }

        loadFollows(true);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public final void onItemClick(String userId, int position) {
        this.clickedPosition = position;
        // Open the user's products
        Intent detailedActivityIntent = new Intent(this, UserProductsActivity.class);
        // The id comes in as a String and is parsed here; a non-numeric value would throw
        // NumberFormatException.
        detailedActivityIntent.putExtra("USER_ID", Long.parseLong(userId));
        userProductsLauncher.launch(detailedActivityIntent);
    }

    private void getExtra() {
        this.action = getIntent().getStringExtra("ACTION");
        // Defaults to 0 when the extra is missing.
        this.userId = getIntent().getLongExtra("USER_ID", 0);
        this.userName = getIntent().getStringExtra("USER_NAME");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen name follows the same three-way split as the titles and the endpoint.
        switch (this.action) {
            case "followers":
                EventTracker.logScreenView(this, "MzadUserFollowersPage");
                break;
            case "following":
                EventTracker.logScreenView(this, "MzadUserFollowingPage");
                break;
            default:
                EventTracker.logScreenView(this, "MzadBlockUsersPage");
                break;
        }
    }

    @Override
    public final void followClick(int position, Follows follow, ProgressBar progressBar, LinearLayout layoutFollow) {
        if (UserHelper.isRegistered()) {
            String followText;
            // A value of "1" means the user is already followed, so "0" is sent to unfollow; any
            // other value sends "1". For example, "0" becomes "1".
            String isFollow = follow.getIsUserFollowing();
            if (isFollow.equals("1")) {
                followText = "0";
            } else {
                followText = "1";
            }
            // The handler gets the row's progress bar and layout, its position, the requested
            // state and the item, so it has what it needs for that row once the reply arrives.
            ApiRequests.followUser(this, follow.getUserId(), followText,
                    new FollowToggleResponseHandler(this, progressBar, layoutFollow, position, followText, follow));
        } else {
            // Unregistered users are sent to registration with a fade animation, and no request is
            // made.
            startActivity(new Intent(this, RegistrationActivity.class),
                    ActivityOptionsCompat.makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out).toBundle());
        }
    }

    @Override
    public final void blockClick(int position, Follows follow, ProgressBar progressBar, LinearLayout layoutFollow) {
        // Unlike followClick, this makes no registration check before calling the API.
        ApiRequests.unblockUser(this, follow.getUserId(),
                new UnfollowResponseHandler(this, progressBar, layoutFollow, follow, position));
    }

    /*
    Loads a page of followers, followings or blocked users
     */
    public final void loadFollows(boolean refreshPage) {
        // A refresh restarts from page 1 with an empty list. Without refresh, the current page
        // value and the items already loaded are kept.
        if (refreshPage) {
            this.page = 1;
            this.follows.clear();
            this.itemCount = INITIAL_VALUE;
            this.hasMore = true;
        }
        // These are snapshots of the current state, taken before the request is built.
        final long targetId = this.userId;
        final int nextPage = this.page;
        String listKind = this.action;
        JsonResponseHandler getFollowsCallback = new JsonResponseHandler(this, 18);

        if (AppUtility.isNetworkConnected()) {
            JSONObject params = new JSONObject();
            try {
                // Asks for 50 users per page and sends userId as a string.
                params.put("numberperpage", "50");
                params.put("page", nextPage);
                params.put("userId", "" + targetId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null or empty action becomes "", so the equals calls below cannot throw and the
            // blocked-users endpoint is chosen.
            if (TextUtils.isEmpty(listKind)) {
                listKind = "";
            }
            ApiClient.postRequest(this,
                    listKind.equals("followers") ? "/get-user-followers"
                            : listKind.equals("following") ? "/get-user-followings" : "/get-blocked-users",
                    params, getFollowsCallback);
        } else {
            // When offline, only a toast is shown; if this was a refresh, the list has already
            // been cleared above.
            Toast.makeText(this, R.string.it_seems_like_you_don_t_have_a_stable_internet_connection_at_this_moment__, Toast.LENGTH_LONG).show();
        }
    }

}
