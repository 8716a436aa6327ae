/*
 * Handles the server reply to a follow or unfollow request for one row of the follow list. While
 * the request runs, the row's progress bar is shown and its layout is disabled so it cannot be
 * tapped again; success and the string failure both restore them. On status "0", the entry takes
 * the new following state, the list is redrawn and an analytics event is logged. The empty-state
 * layout is shown once the list has no entries left.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.Follows;
import com.ralvodex.utils.CategoryJsonParser;

import app.analytics.EventTracker;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public final class FollowToggleResponseHandler extends JsonHttpResponseHandler {
    public final ListOfFollowActivity activity;
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final int position;
    /**
     * The state being applied; the analytics call below treats "1" as following.
     */
    public final String followingState;
    public final Follows follows;

    public FollowToggleResponseHandler(ListOfFollowActivity activity, ProgressBar progressBar, LinearLayout layout, int position, String followingState, Follows follows) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.layout = layout;
        this.position = position;
        this.followingState = followingState;
        this.follows = follows;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        progressBar.setVisibility(View.GONE);
        layout.setEnabled(true);

        String statusCodeResponse = CategoryJsonParser.parseStatusCode(response);
        String followToggleResult = CategoryJsonParser.parseStatusMsgText(response);

        ListOfFollowActivity activity = this.activity;
        if (statusCodeResponse.equals("0")) {
            // The row is looked up by its entry, as an earlier reply may have removed a row above it;
            // a list reloaded since no longer shows it (-1).
            int index = activity.follows.indexOf(follows);
            follows.setIsUserFollowing(followingState);
            // An unfollow removes the row only when the list is the signed-in user's own following
            // list. In every other case the row stays and is only redrawn.
            if (followingState.equals("0") && activity.userId == UserHelper.getUserId()
                    && activity.action.equals("following")) {
                activity.follows.remove(follows);
                activity.adapter.notifyDataSetChanged();
            } else if (index >= 0) {
                activity.adapter.notifyItemChanged(index);
            }
            EventTracker.logUserFollowChange(activity,
                    follows.getUserCountry() + follows.getUserPhone(),
                    followingState.equals("1"));
            if (activity.follows.isEmpty()) {
                activity.contentLayout.setVisibility(View.VISIBLE);
            }
        }
        // The server's status message is toasted even when the status is not "0".
        Toast.makeText(activity, followToggleResult, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onStart() {
        progressBar.setVisibility(View.VISIBLE);
        layout.setEnabled(false);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        super.onFailure(statusCode, headers, response, throwable);
        progressBar.setVisibility(View.GONE);
        layout.setEnabled(true);
    }
}
