/*
 * Handles the JSON reply to a banner purchase request made from a BannerGoalFragment. onStart
 * shows the fragment's loading dialog, and both onFailure and onSuccess send message 0 to the
 * fragment's uiHandler. On success the reply is parsed into a BannerUpload, its message is shown
 * as a toast and the "banner_selected_ad" preference is cleared. Only status 0 copies the returned
 * banners into the fragment's plan data, reloads them and launches BannerSubmitSuccessActivity
 * through the fragment's launcher.
 */
package com.ralvodex.mzadyemen.fragments

import android.content.Intent
import android.util.Log
import android.widget.Toast

import androidx.core.app.ActivityOptionsCompat

import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.ralvodex.models.purchaseBanner.BannerPlanData
import com.ralvodex.models.purchaseBanner.BannerUpload
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BannerSubmitSuccessActivity
import com.ralvodex.utils.CategoryJsonParser

import app.config.DebugConfig

import org.json.JSONObject

import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler

class BannerPurchaseResponseHandler(
    private val fragment: BannerGoalFragment
) : JsonHttpResponseHandler() {

    /**
     * The parent runs first, then message 0 is posted; the status code, body and throwable are not
     * examined here.
     */
    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        fragment.uiHandler.sendEmptyMessage(0)
    }

    override fun onStart() {
        fragment.showLoadingDialog(fragment.getString(R.string.loading))
        super.onStart()
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        val message = "CUSTOM_URL --> $response"
        if (!DebugConfig.loggingDisabled) {
            Log.d("", message)
        }
        fragment.uiHandler.sendEmptyMessage(0)
        // The !! makes a null parse result throw here, after message 0 has already been sent.
        val upload: BannerUpload = CategoryJsonParser.parseBannerUpload(response)!!
        Toast.makeText(fragment.hostContext, upload.message, Toast.LENGTH_SHORT).show()
        // This is cleared on every successful reply, whatever its status.
        SharedPreferencesHelper.getInstance().setString("banner_selected_ad", "")
        // Status 0 is the only value that updates the plan and opens the success screen; any other
        // status stops after the toast.
        if (upload.status == 0) {
            val planData: BannerPlanData = fragment.bannerPlanData
            // This writes into the fragment's own plan object, so loadBannerData on the next line
            // reads the server's banner list.
            planData.plansData.bannersData = upload.plansData.bannersData
            fragment.loadBannerData()
            val intent = Intent(fragment.hostContext, BannerSubmitSuccessActivity::class.java)
            intent.putExtra("bannerPlanPurchase", fragment.isEditMode)
            val options = ActivityOptionsCompat.makeCustomAnimation(
                fragment.requireContext(), R.anim.next, R.anim.prev_out
            )
            fragment.productPickerLauncher.launch(intent, options)
        }
    }
}
