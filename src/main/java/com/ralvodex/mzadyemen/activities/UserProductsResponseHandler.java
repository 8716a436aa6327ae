/*
 * Handles the JSON reply to a block or unblock request for the user shown in UserProductsActivity.
 * onStart shows the activity's progress bar, and every outcome hides it. A success logs the block
 * change to analytics, toasts the parsed status message and sets the fragment user's blocked flag
 * to "0" or "1". Any mode other than 0 follows the block path.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;
import android.widget.Toast;

import com.ralvodex.models.StatusMsgFromServer;
import com.ralvodex.utils.CategoryJsonParser;

import app.analytics.EventTracker;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public final class UserProductsResponseHandler extends JsonHttpResponseHandler {
    public final UserProductsActivity activity;
    // 0: unblock user, 1: block user
    public final int mode;

    public UserProductsResponseHandler(UserProductsActivity userProductsActivity,int mode) {
        activity = userProductsActivity;
        this.mode =mode;
    }

    @Override
    public final void onStart() {
        switch (mode){
            case 0:
                activity.progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                activity.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject body) {
        switch (mode){
            case 0:
                activity.progressBar.setVisibility(View.GONE);
                StatusMsgFromServer model = new StatusMsgFromServer();
                // The analytics key is the country code followed by the number, so "44" and
                // "7000000" give "447000000". false records an unblock. The StatusMsgFromServer
                // created above is replaced by the parsed one.
                EventTracker.logUserBlockChange(activity, activity.user.getUserCountryCode() + activity.user.getUserNumber(), false);
                model = CategoryJsonParser.parseStatusMessage(body);
                // Prefixing "" turns a null message into the text "null" instead of throwing.
                Toast.makeText(activity, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                // Only the fragment's user object is updated. The update is skipped when the
                // fragment or its user is null.
                if (activity.productsFragment != null) {
                    if (activity.productsFragment.getUser() != null)
                        activity.productsFragment.getUser().setIsUserBlocked("0");
                }
                break;
            default:
                activity.progressBar.setVisibility(View.GONE);
                model = new StatusMsgFromServer();
                // Same steps as the unblock path, but true records a block and the flag becomes
                // "1".
                EventTracker.logUserBlockChange(activity, activity.user.getUserCountryCode() + activity.user.getUserNumber(), true);
                model = CategoryJsonParser.parseStatusMessage(body);
                Toast.makeText(activity, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                if (activity.productsFragment != null) {
                    if (activity.productsFragment.getUser() != null)
                        activity.productsFragment.getUser().setIsUserBlocked("1");
                }
                break;
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        switch (mode){
            case 0:
                super.onFailure(statusCode, headers, errorResponse, throwable);
                activity.progressBar.setVisibility(View.GONE);
                break;
            default:
                super.onFailure(statusCode, headers, errorResponse, throwable);
                activity.progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
