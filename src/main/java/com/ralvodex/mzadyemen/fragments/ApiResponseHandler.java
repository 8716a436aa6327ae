/*
 * Handles JSON responses from asynchronous HTTP calls made for the advertise edit fragment, and
 * the kind field picks one of two behaviours. Kind 0 caches the raw category response in shared
 * preferences and adds to the fragment's category list each parsed category that allows adding.
 * Any other kind treats the response as a video upload result. It posts a UI update of 100, then
 * on success swaps mp4 attachment paths for the server's video path. On failure it shows a
 * restriction message, drops one mp4 path, resets the host activity's page and rebuilds the
 * adapter. Both paths change the owner fragment's categoryData directly.
 */
package com.ralvodex.mzadyemen.fragments;

import android.widget.Toast;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.models.categoryProjects.Category;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.AddEditAdvertiseActivityNew;
import com.ralvodex.utils.CategoryJsonParser;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;
import logging.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponseHandler extends JsonHttpResponseHandler {
    /**
     * 0 selects category loading; any other value selects video upload result handling, in both
     * onStart and onSuccess.
     */
    public final int kind;
    public final AddEditAdvertiseFragment owner;

    public ApiResponseHandler(AddEditAdvertiseFragment addEditAdvertiseFragment, int i) {
        super();
        this.kind = i;
        this.owner = addEditAdvertiseFragment;
    }

    @Override
    public void onStart() {
        // For kind 0 the base onStart is skipped entirely; every other kind runs it.
        switch (this.kind) {
            case 0:
                return;
            default:
                super.onStart();
                return;
        }
    }

    @Override
    public final void onSuccess(int i, Header[] httpHeaderArr, JSONObject jSONObject) {
        int i2 = this.kind;
        AddEditAdvertiseFragment addEditAdvertiseFragment = this.owner;
        switch (i2) {
            case 0:
                // The raw JSON is cached under "Categories" before filtering, so the stored copy
                // also holds categories that are not added to the list below.
                SharedPreferencesHelper.getInstance().setString("Categories", jSONObject.toString());
                ArrayList arrayList = CategoryJsonParser.parseProductsFromGroups(jSONObject);
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    // Only categories whose isAllowToAdd equals exactly 1 are kept, so 0 or any
                    // other value is dropped. The list is appended to, not cleared first.
                    if (((Category) arrayList.get(i3)).getIsAllowToAdd() == 1) {
                        addEditAdvertiseFragment.categoryData.categories.add((Category) arrayList.get(i3));
                    }
                }
                return;
            default:
                LogHelper.log(">", jSONObject, "video_upload_success:", "key", "value");
                // The 100 update is posted before the status is read, so it happens on both
                // success and failure.
                AddEditAdvertiseFragment.postUiUpdate(addEditAdvertiseFragment, 100);
                try {
                    // Status is compared as the string "1". A missing "status" or "videoPath" key
                    // throws JSONException, which is caught below and leaves the attachment list
                    // as it was.
                    boolean equals = jSONObject.getString("status").equals("1");
                    if (equals) {
                        addEditAdvertiseFragment.videoPath = jSONObject.getString("videoPath");
                        // Every path containing "mp4" anywhere in it is overwritten with the same
                        // server videoPath, not only the first.
                        for (int i4 = 0; i4 < addEditAdvertiseFragment.categoryData.attachmentPaths.size(); i4++) {
                            if (((String) addEditAdvertiseFragment.categoryData.attachmentPaths.get(i4)).contains("mp4")) {
                                addEditAdvertiseFragment.categoryData.attachmentPaths.set(i4, addEditAdvertiseFragment.videoPath);
                            }
                        }
                        return;
                    }
                    Toast.makeText(addEditAdvertiseFragment.activity, addEditAdvertiseFragment.getString(R.string.media_check_restrictions), Toast.LENGTH_SHORT).show();
                    int i5 = 0;
                    // On failure only the first path containing "mp4" is removed. The loop breaks
                    // right after the removal, so the index shift from remove never matters.
                    while (true) {
                        if (i5 < addEditAdvertiseFragment.categoryData.attachmentPaths.size()) {
                            if (((String) addEditAdvertiseFragment.categoryData.attachmentPaths.get(i5)).contains("mp4")) {
                                addEditAdvertiseFragment.categoryData.attachmentPaths.remove(i5);
                                break;
                            }
                            i5++;
                        } else {
                            break;
                        }
                    }
                    ((AddEditAdvertiseActivityNew) addEditAdvertiseFragment.activity).currentPage = 0;
                    // The adapter is rebuilt so the removed video no longer shows in the media
                    // list.
                    AddEditAdvertiseFragment.setupAdapter(addEditAdvertiseFragment);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
