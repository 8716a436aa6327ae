/*
 * Handles the reply to a banner plan information request for BannerPlanUploadFragment. Its card
 * stays hidden while the request runs and after a failure, and is shown once a JSON reply arrives.
 * The reply is parsed into a BannerPlanInfo. Only status 0 fills the description and title views
 * from HTML and stores the parsed object on the fragment.
 */
package com.ralvodex.mzadyemen.fragments

import app.config.DebugConfig
import app.dialogs.UiUtils
import android.util.Log
import android.view.View
import com.ralvodex.models.purchaseBanner.BannerPlanInfo
import com.ralvodex.utils.CategoryJsonParser
import org.json.JSONObject
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler

class BannerInfoResponseHandler(val fragmentRef: BannerPlanUploadFragment) : JsonHttpResponseHandler() {
    public override fun onStart() {
        super.onStart()
        fragmentRef.binding.cardView3.visibility = View.GONE
    }

     override fun onSuccess(statusCode: Int, headers: Array<Header>?, jsonResponse: JSONObject){
        // The card is shown before the status is checked, so a non-zero status leaves it visible
        // with whatever text the two views already held.
        fragmentRef.binding.cardView3.visibility = View.VISIBLE
        if (!DebugConfig.isRelease) {
            Log.d("jsonresponse::", ":$jsonResponse")
        }
        val bannerPlanInfo: BannerPlanInfo = CategoryJsonParser.parseBannerInfo(jsonResponse)
        if (bannerPlanInfo.status == 0) {
            val desc = UiUtils.fromHtml(bannerPlanInfo.bannerInfoData.description)
            fragmentRef.binding.textView40.text = desc
            val title = UiUtils.fromHtml(bannerPlanInfo.bannerInfoData.title)
            fragmentRef.binding.textView41.text = title
            fragmentRef.bannerInfo = bannerPlanInfo
        }
    }
    public override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        fragmentRef.binding.cardView3.visibility = View.GONE
    }
}
