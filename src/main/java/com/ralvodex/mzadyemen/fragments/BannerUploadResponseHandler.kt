/*
 * Runs a banner upload request against BannerPlanUploadFragment: the loading dialog opens in
 * onStart, and an empty message 0 is sent to the fragment's uiHandler on both failure and success.
 * On status 0 the returned banner data is copied into the fragment's plan, an analytics event is
 * sent, the plan is reloaded and uploadAction picks the follow-up step. Any other status shows the
 * server message, or a fallback, and finishes the activity.
 */
package com.ralvodex.mzadyemen.fragments

import android.os.Bundle
import android.text.TextUtils

import app.analytics.EventTracker
import app.dialogs.UiUtils
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.CategoryJsonParser

import org.json.JSONObject
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler

/**
 * Handles API response for banner upload requests.
 * Updates UI accordingly based on the operation type.
 */
class BannerUploadResponseHandler(
    val fragmentRef: BannerPlanUploadFragment,
    val uploadAction: Int
) : JsonHttpResponseHandler() {

    public override fun onStart() {
        super.onStart()
        fragmentRef.showLoadingDialog(fragmentRef.getString(R.string.progress_title))
    }

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>?,
        responseString: String?,
        throwable: Throwable?
    ) {
        fragmentRef.uiHandler.sendEmptyMessage(0)
    }

    override fun onSuccess(
        statusCode: Int,
        headers: Array<Header>,
        jsonResponse: JSONObject
    ) {
        // The !! throws if the parser returns null, so a body it cannot parse raises an exception
        // instead of reaching the error branch.
        val bannerUploadResult = CategoryJsonParser.parseBannerUpload(jsonResponse)!!

        if (bannerUploadResult.status == 0) {
            // The copy happens only when the fragment already holds planData with plansData;
            // otherwise the returned banners are not stored, and only the later steps run.
            fragmentRef.planData?.plansData?.let { planDetails ->
                planDetails.bannersData = bannerUploadResult.plansData.bannersData
            }

            val analyticsParams = Bundle()
            analyticsParams.putString("plan_id", fragmentRef.planData?.planId.toString())
            analyticsParams.putString("purchase_id", fragmentRef.planData?.purchaseId.toString())
            // This is read after the copy above, so it carries the id of the banner just returned.
            analyticsParams.putString("banner_id", fragmentRef.planData?.plansData?.bannersData?.bannerId)
            EventTracker.sendEvent(fragmentRef.mActivity, analyticsParams, 70)

            fragmentRef.loadPlanData()

            // With 0, button1 is clicked only once isBannerComplete is true. With 1 nothing more
            // happens. With 2 the plan goes back through returnPlanResult. Any other value also
            // does nothing.
            when (uploadAction) {
                0 -> {
                    if (fragmentRef.isBannerComplete()) {
                        fragmentRef.binding.button1.performClick()
                    }
                }

                1 -> {
                }

                2 -> {
                    fragmentRef.returnPlanResult(fragmentRef.planData)
                }
            }
        } else {
            val errorMessage = if (TextUtils.isEmpty(bannerUploadResult.message)) {
                fragmentRef.getString(R.string.multipart_server_error)
            } else {
                bannerUploadResult.message
            }
            UiUtils.showToast(fragmentRef.mActivity, errorMessage)
            fragmentRef.mActivity.finish()
        }

        // This runs after either branch, including after finish() in the error branch.
        fragmentRef.uiHandler.sendEmptyMessage(0)
    }
}
