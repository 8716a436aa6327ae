/*
 * Parses an ad-limits JSON reply and writes three used/total counters into MyProductsActivity's
 * text views: free ads, package ads, and the sum of both.
 */
package com.ralvodex.mzadyemen.activities;

import android.widget.TextView;

import com.ralvodex.models.CategoryGeneralLimitsModel;
import com.ralvodex.utils.CategoryJsonParser;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * Shows the used/available free, package and total ad counts.
 */
public final class MyProductsLimitsCallback extends JsonHttpResponseHandler {

    public final MyProductsActivity activity;

    public MyProductsLimitsCallback(MyProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        CategoryGeneralLimitsModel categoryLimit = CategoryJsonParser.parseCategoryGeneralLimits(response);
        CategoryGeneralLimitsModel.Data limitData = categoryLimit.getData();
        // Without a data block, the counters keep whatever text they already show.
        if (limitData == null) return;
        MyProductsActivity host = activity;
        // messagesText gets the free ads and viewsText the package ads; for example, 3 of 5 free
        // and 2 of 10 package show "3/5" and "2/10".
        host.messagesText.setText(limitData.getUsedFreeAdsCount() + "/" + limitData.getAllFreeAdsCount());
        host.viewsText.setText(limitData.getUsedPackageAdsCount() + "/" + limitData.getAllPackageAdsCount());
        TextView textView = host.likesText;
        // The totals add both kinds as longs, so the example above shows "5/15" in likesText.
        long usedFreeAdsCount = limitData.getUsedFreeAdsCount() + limitData.getUsedPackageAdsCount();
        long allFreeAdsCount = limitData.getAllFreeAdsCount() + limitData.getAllPackageAdsCount();
        StringBuilder sb = new StringBuilder();
        sb.append(usedFreeAdsCount);
        sb.append("/");
        sb.append(allFreeAdsCount);
        textView.setText(sb.toString());
    }
}
