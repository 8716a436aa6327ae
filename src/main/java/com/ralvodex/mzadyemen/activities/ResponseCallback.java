/*
 * Adapts a loopj JsonHttpResponseHandler so one class can report to either of two callers,
 * dispatching onStart, onSuccess and onFailure on type. Each branch casts target, callback and
 * extra to the kinds its type expects; any other objects would fail with a ClassCastException.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.analytics.EventTracker;

import com.ralvodex.binding.model.ResponseMain;
import com.ralvodex.binding.network.ResponseParser;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.fragments.BaseFragment;
import com.ralvodex.utils.CategoryJsonParser;
import com.ralvodex.utils.AppUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler shared by two request kinds, chosen by type. With 0 it serves a comment post on
 * ProductDetailsActivity: callback is the comment text and extra the comment id, both Strings.
 * With any other value it serves a BaseFragment: callback is a com.ralvodex.utils.ResponseCallback and
 * extra an Activity.
 */
public final class ResponseCallback extends com.loopj.android.http.JsonHttpResponseHandler {
    public final int type;
    public final Object target, callback, extra;

    public ResponseCallback(Object target, int type, Object callback, Object extra) {
        this.type = type; this.target = target; this.callback = callback; this.extra = extra;
    }

    @Override
    public void onStart() {
        // Only the comment post shows a progress indicator when the request starts.
        switch (type) {
            case 0:
                ProductDetailsActivity activity0 = (ProductDetailsActivity) target;
                activity0.commentActionProgress.setVisibility(View.VISIBLE);
                break;
            default: super.onStart(); break;
        }
    }

    @Override
    public final void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
        switch (type) {
            case 0: onSuccess0(statusCode, headers, response); break;
            default: onSuccess1(statusCode, headers, response); break;
        }
    }

    private void onSuccess1(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
        BaseFragment baseFragment = (BaseFragment) target;
        // Banners are stored only while the fragment is attached and an Activity was given. The
        // callback's onResponse runs either way.
        if (baseFragment.isAdded() && (Activity) extra != null) {
            ResponseMain responseMain = ResponseParser.parseResponseMain(response.toString());
            // A status of 0 is taken as success, and the parsed banner list replaces the static
            // BaseFragment.banners shared by all fragments.
            if (responseMain != null && responseMain.getStatus() == 0)
                BaseFragment.banners = CategoryJsonParser.parseBannerList(response);
        }
        ((com.ralvodex.utils.ResponseCallback) callback).onResponse(response);
    }

    private void onSuccess0(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
        ProductDetailsActivity activity0 = (ProductDetailsActivity) target;
        activity0.commentActionProgress.setVisibility(View.GONE);
        // If the reply has no status field, status stays "" and matches neither branch below, so
        // nothing further happens.
        String status = "";
        try {
            status = response.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A status equal to the activity's noValue is the success path here; yesValue, further
        // down, is treated as failure.
        if (status.equals(activity0.noValue)) {
            if (activity0.product != null) {
                String productId = String.valueOf(activity0.productId),
                        productName = activity0.product.getProductName();
                Bundle eventProperties = new Bundle();
                String userComment = (String) callback, commentId = (String) extra;
                // Empty or null values are left out of the event bundle instead of being sent as
                // blanks.
                if (!TextUtils.isEmpty(userComment))
                    eventProperties.putString("user_comment", userComment);
                if (!TextUtils.isEmpty(commentId))
                    eventProperties.putString("comment_id", commentId);
                if (!TextUtils.isEmpty(productId))
                    eventProperties.putString("product_id", productId);
                if (!TextUtils.isEmpty(productName))
                    eventProperties.putString("product_name", productName);
                EventTracker.sendEvent(activity0, eventProperties, 16);
            }
            if (AppUtility.isNetworkConnected()) {
                Toast.makeText(activity0, "" + activity0.getString(R.string.comment_add_success), Toast.LENGTH_LONG).show();
                // Resets the comment paging and the last update time to "0" before reloading, so
                // loadComments(true) starts fresh.
                activity0.page = 1;
                activity0.lastUpdateTime = "0";
                activity0.loadComments(true);
            } else
                Toast.makeText(activity0.selfActivity, R.string.it_seems_like_you_don_t_have_a_stable_internet_connection_at_this_moment__, Toast.LENGTH_LONG).show();
        }
        if (status.equals(activity0.yesValue)) {
            Toast.makeText(activity0.selfActivity, "" + activity0.getString(R.string.comment_add_fail), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
        switch (type) {
            case 0:
                super.onFailure(statusCode, headers, responseString, throwable);
                ProductDetailsActivity activity0 = (ProductDetailsActivity) target;
                activity0.commentActionProgress.setVisibility(View.GONE);
                Toast.makeText(activity0.selfActivity, "" + activity0.getString(R.string.comment_add_fail), Toast.LENGTH_LONG).show();
                break;
            default:
                super.onFailure(statusCode, headers, responseString, throwable);
                ((com.ralvodex.utils.ResponseCallback) callback).onError(responseString);
                break;
        }
    }
}
