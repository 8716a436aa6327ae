/*
 * Handles JSON replies for AddEditAdvertiseActivity, with responseType choosing the branch: 0 for
 * a video upload, 1 for an auto-renew toggle, and any other value for the category list. Every
 * branch writes straight into the activity's fields (videoPath, formState, autoRenew,
 * loadedProduct) and views, so the handler must be built for the activity that shows the result.
 * Type 2 skips the base onStart like type 1, but in onSuccess it falls into the category branch.
 */
package com.ralvodex.mzadyemen.activities;

import android.widget.Toast;

import app.analytics.EventTracker;
import app.notification.CategoryResponseHandler;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.models.RegistrationModel;
import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.CategoryJsonParser;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;
import logging.ResponseLogger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for AddEditAdvertiseActivity requests; the response type selects
 * the video upload, auto-renew or category handling.
 */
public final class AddEditAdvertiseResponseHandler extends JsonHttpResponseHandler {
    public final int responseType;
    public final AddEditAdvertiseActivity activity;

    public AddEditAdvertiseResponseHandler(AddEditAdvertiseActivity activity, int responseType) {
        this.responseType = responseType;
        this.activity = activity;
    }

    /**
     * Type 0 and every value other than 1 or 2 still run the base onStart.
     */
    @Override
    public void onStart() {
        // These requests skip the default start handling.
        switch (responseType) {
            case 1:
                break;
            case 2:
                break;
            default:
                super.onStart();
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        switch (responseType) {
            case 0: { // video upload
                ResponseLogger.formatMessage(">", response, "video_upload_success:", "key", "value");

                // The UI update is posted before the status is read, so it runs whether the upload
                // was accepted or rejected.
                activity.runOnUiThread(new UiUpdateRunnable(this.activity, 100, 1));

                try {
                    final String status = response.getString("status");
                    // getString also accepts a numeric status and converts it to text. Any value
                    // other than "1", including 0, takes the rejection branch.
                    if (status.equals("1")) {
                        activity.videoPath = response.getString("videoPath");
                        // Every path containing mp4 is replaced by the server path. For example,
                        // [a.jpg, clip.mp4] becomes [a.jpg, videoPath].
                        for (int i1 = 0; i1 < activity.formState.attachmentPaths.size(); i1++) {
                            if (activity.formState.attachmentPaths.get(i1).contains("mp4")) {
                                activity.formState.attachmentPaths.set(i1, activity.videoPath);
                            }
                        }
                        // videoUploaded is cleared when a delete request fails, so after such a
                        // failure the follow-up uploadVideo call is skipped.
                        if (activity.videoUploaded) {
                            ApiRequests.uploadVideo(this.activity, activity.videoPath, new CategoryResponseHandler(1));
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_video), Toast.LENGTH_SHORT).show();
                        // Only the first path containing mp4 is removed. The break also stops the
                        // index loop once the list has shrunk.
                        for (int i2 = 0; i2 < activity.formState.attachmentPaths.size(); i2++) {
                            if (activity.formState.attachmentPaths.get(i2).contains("mp4")) {
                                activity.formState.attachmentPaths.remove(i2);
                                break;
                            }
                        }

                        // The video count is reset and the adapter refreshed so the list view
                        // matches the shortened path list.
                        activity.videoAttachmentCount = 0;
                        activity.refreshAttachmentAdapter();
                    }
                } catch (JSONException e) {
                    // A malformed upload reply is only printed, and nothing after the failing read
                    // is applied.
                    e.printStackTrace();
                }
                break;
            }
            case 1: { // auto-renew
                RegistrationModel userInfo = CategoryJsonParser.parseRegistrationModel(response);

                // Status 0 means the change was accepted. Both branches store the returned
                // autoRenew: 1 shows the check icon and any other value the clear icon.
                if (userInfo.getStatus() == 0) {
                    if (userInfo.getAutoRenew() == 1) {
                        activity.autoRenew = userInfo.getAutoRenew();
                        activity.autoRenewIcon.setImageResource(R.drawable.ic_baseline_check);
                    } else {
                        activity.autoRenew = userInfo.getAutoRenew();
                        activity.autoRenewIcon.setImageResource(R.drawable.ic_baseline_clear);
                    }

                    // The loaded product is updated before logging so the event records the new
                    // auto-renew value.
                    activity.loadedProduct.setAutoRenew(activity.autoRenew);

                    EventTracker.logProductRenewal(
                            activity,
                            "" + activity.loadedProduct.getId(),
                            activity.loadedProduct.getProductName(),
                            "" + activity.loadedProduct.getCategoryId(),
                            activity.loadedProduct.getCategoryName(),
                            "" + activity.loadedProduct.getSubcategoryId(),
                            activity.loadedProduct.getProductSubCategoryName(),
                            activity.loadedProduct.getAutoRenew()
                    );
                }

                // The server message is shown whatever the status, so rejected toggles are
                // reported too.
                Toast.makeText(activity, userInfo.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            }
            default: { // categories
                // The raw response is cached under the Categories key before filtering, so the
                // stored copy keeps categories that cannot take new ads.
                SharedPreferencesHelper.getInstance().setString("Categories", response.toString());
                ArrayList<Category> list = CategoryJsonParser.parseProductsFromGroups(response);
                // Categories are appended without clearing formState.categories first. With flags
                // 1, 0, 1, two entries are added.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIsAllowToAdd() == 1) {
                        activity.formState.categories.add(list.get(i));
                    }
                }
                break;
            }
        }
    }
}
