/*
 * Parses the ad-limit response from an HTTP call and shows the counts in three text views of
 * ProfileFragment. The views hold free ads, package ads and the two combined, each written as two
 * numbers joined by "/". The device language decides which number comes first. If the parsed data
 * object is null, the views keep their old text. Any exception while formatting or setting the
 * text is swallowed.
 */
package com.ralvodex.mzadyemen.fragments;

import com.ralvodex.models.CategoryGeneralLimitsModel;
import com.ralvodex.utils.CategoryJsonParser;

import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Locale;

import org.json.JSONObject;

public final class LimitsResponseHandler extends JsonHttpResponseHandler {
    public final ProfileFragment fragment;

    public LimitsResponseHandler(ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        CategoryGeneralLimitsModel.Data data = CategoryJsonParser.parseCategoryGeneralLimits(response).getData();
        if (data != null) {
            try {
                String lang = Locale.getDefault().getLanguage();
                ProfileFragment instance = this.fragment;
                // For "ar" the allowed count comes first and the used count second; other
                // languages get the reverse. For example, 10 free ads allowed with 3 used shows
                // "10/3" in Arabic and "3/10" elsewhere.
                if ("ar".equals(lang)) {
                    instance.priceView.setText(data.getAllFreeAdsCount() + "/" + data.getUsedFreeAdsCount());
                    instance.statusView.setText(data.getAllPackageAdsCount() + "/" + data.getUsedPackageAdsCount());
                    // The third view combines the free and package counts for the allowed side and
                    // for the used side.
                    instance.countView.setText((data.getAllFreeAdsCount() + data.getAllPackageAdsCount()) + "/" + (data.getUsedFreeAdsCount() + data.getUsedPackageAdsCount()));
                } else {
                    instance.priceView.setText(data.getUsedFreeAdsCount() + "/" + data.getAllFreeAdsCount());
                    instance.statusView.setText(data.getUsedPackageAdsCount() + "/" + data.getAllPackageAdsCount());
                    instance.countView.setText((data.getUsedFreeAdsCount() + data.getUsedPackageAdsCount()) + "/" + (data.getAllFreeAdsCount() + data.getAllPackageAdsCount()));
                }
            } catch (Exception ignored) {
            }
        }
    }

}
