/*
 * Handles the reply to one comment post, holding the comment text, the sending user and the
 * display name until the reply arrives. onStart and each completion callback both call
 * toggleVisibility on photoProgress, and they pair a disable of sendCommentButton with a
 * re-enable. onSuccess reads status and statusMsg and branches on status. After every branch it
 * clears and unfocuses the comment input and sends a comment event to AnalyticsClass.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.beldetro.pro.uikit.AppConstants;
import com.beldetro.pro.uikit.User;
import com.ralvodex.analytics.AnalyticsClass;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.dialogs.OpenWhatsAppDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.EventTracker;

/**
 * Handles the server response after a comment is sent for a product.
 * This class shows and hides the progress indicator, disables the send button while the request runs,
 * and on success reloads the comments and logs an analytics event.
 */
public final class ProductCommentResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {

    /**
     * The sent text, used only for the analytics parameters after a successful reply.
     */
    public final String comment;
    /**
     * Supplies the user number for the AnalyticsClass event at the end of onSuccess.
     */
    public final User user;
    /**
     * Sent alongside the user number in the closing AnalyticsClass event.
     */
    public final String userName;
    public final ProductDetailsActivity activity;

    public ProductCommentResponseHandler(ProductDetailsActivity activity, String comment, User user, String userName) {
        this.activity = activity;
        this.comment = comment;
        this.user = user;
        this.userName = userName;
    }

    @Override
    public final void onFailure(int i, cz.msebera.android.httpclient.Header[] httpHeaders, String rawResponse, Throwable throwable) {
        // Calls super first, then re-enables the send button so the user can try again after the
        // error toast.
        super.onFailure(i, httpHeaders, rawResponse, throwable);
        ProductDetailsActivity activity = this.activity;
        ProductDetailsActivity.toggleVisibility(activity.photoProgress, activity);
        final ProductDetailsActivity activity2 = this.activity;
        activity2.sendCommentButton.setEnabled(true);
        Toast.makeText(activity2.selfActivity, R.string.error_occured, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onStart() {
        final ProductDetailsActivity activity = this.activity;
        ProductDetailsActivity.toggleVisibility(activity.photoProgress, activity);
        activity.sendCommentButton.setEnabled(false);
    }

    @Override
    public final void onSuccess(int i, cz.msebera.android.httpclient.Header[] httpHeaders, JSONObject paramsJson) {
        final ProductDetailsActivity activity = this.activity;
        ProductDetailsActivity.toggleVisibility(activity.photoProgress, activity);

        int status;
        // A reply without status is treated as status 1, and a missing statusMsg becomes "", so a
        // body missing both ends in the generic error dialog.
        try {
            status = paramsJson.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
            status = 1;
        }
        String statusMsg;
        try {
            statusMsg = paramsJson.getString("statusMsg");
        } catch (JSONException e2) {
            e2.printStackTrace();
            statusMsg = "";
        }

        activity.sendCommentButton.setEnabled(true);
        // Status 0 is success, 1 shows statusMsg in OpenWhatsAppDialog when present, and 3 and 4
        // show account messages. Any other value, such as 2, shows nothing but still runs the
        // input reset and event below.
        if (status == 0) {
            if (activity.product != null) {
                String commentText = this.comment;
                String productId = String.valueOf(activity.productId);
                String productName = activity.product.getProductName();
                Bundle params = new Bundle();
                // Each parameter is added only when non-empty, so an empty comment or a missing
                // product name is left out of the event instead of being sent blank.
                if (!TextUtils.isEmpty(commentText)) {
                    params.putString("user_comment", commentText);
                }
                if (!TextUtils.isEmpty(productId)) {
                    params.putString("product_id", productId);
                }
                if (!TextUtils.isEmpty(productName)) {
                    params.putString("product_name", productName);
                }
                EventTracker.sendEvent(activity, params, 15);
            }
            activity.comments.clear();
            ProductDetailsActivity activity2 = this.activity;
            // The list is emptied and paging is reset to page 1 with lastUpdateTime "0" before
            // loadComments(false), so the reload starts from an empty list instead of following
            // the pages loaded earlier.
            activity2.lastUpdateTime = "0";
            activity2.page = 1;
            activity2.loadComments(false);
            Toast.makeText(this.activity.selfActivity, R.string.comment_send_success, Toast.LENGTH_LONG).show();
        } else if (status == 1) {
            if (statusMsg.isEmpty()) {
                activity.showMessageDialog(activity.getString(R.string.error_occured));
            } else {
                Intent intent = new Intent(this.activity, OpenWhatsAppDialog.class);
                intent.putExtra("title_dialog", activity.getString(R.string.attention));
                intent.putExtra("msg_dialog", statusMsg);
                intent.putExtra("IS_WHATSAPP", "0");
                activity.startActivity(intent);
            }
        } else if (status == 3) {
            // The account-inactive message takes AppConstants.email_us_number as its format
            // argument.
            activity.showMessageDialog(activity.getString(R.string.account_not_active, new Object[]{AppConstants.email_us_number}));
        } else if (status == 4) {
            activity.showMessageDialog(activity.getString(R.string.user_disabled_account_message));
        }
        // Runs after every status branch, errors included, so the typed comment is discarded even
        // when the server rejected it.
        this.activity.commentInput.setText("");
        this.activity.commentInput.clearFocus();
        AnalyticsClass.sendCommentEvent("UserNumber: " + this.user.getUserNumber(), "UserName: " + userName);
    }
}
