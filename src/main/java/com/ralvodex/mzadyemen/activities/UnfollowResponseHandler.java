/*
 * HTTP reply handler for one unfollow request from ListOfFollowActivity. While the request runs,
 * the row's progress bar is shown and its layout disabled, and either reply restores both. On
 * success the server message is shown, the change is logged, and the entry leaves the list before
 * the adapter is refreshed. A failure leaves the list as it was.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.analytics.EventTracker;

import com.ralvodex.models.Follows;

import org.json.JSONObject;

/**
 * Handles the reply to an unfollow request for one entry of the follow list. position is that
 * entry's index in activity.follows when the request was made; the entry itself is removed by
 * reference when the reply arrives.
 */
public final class UnfollowResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    public final ListOfFollowActivity listActivity;
    public final Follows follow;
    public final int position;
    public final ProgressBar progressBar;
    public final LinearLayout layout;

    public UnfollowResponseHandler(ListOfFollowActivity activity, ProgressBar progressBar, LinearLayout layout, Follows follow, int position) {
        this.listActivity = activity;
        this.progressBar = progressBar;
        this.layout = layout;
        this.follow = follow;
        this.position = position;
    }

    @Override
    public void onStart() {
        // Disabling the layout keeps the row from being tapped again while the request is in
        // flight.
        progressBar.setVisibility(View.VISIBLE);
        layout.setEnabled(false);
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String response, Throwable th) {
        super.onFailure(statusCode, headers, response, th);
        progressBar.setVisibility(View.GONE);
        layout.setEnabled(true);
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
        String message;
        ListOfFollowActivity activity = listActivity;
        progressBar.setVisibility(View.GONE);
        layout.setEnabled(true);
        try {
            message = response.getString("message");
            // The logged key joins the user's country and phone with no separator, and false is
            // passed as the last argument.
            EventTracker.logUserBlockChange(activity, this.follow.getUserCountry() + this.follow.getUserPhone(), false);
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.follows.remove(this.follow);
        activity.adapter.notifyDataSetChanged();
        // contentLayout is only made visible here, once the last entry is gone.
        if (activity.follows.isEmpty()) {
            activity.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
