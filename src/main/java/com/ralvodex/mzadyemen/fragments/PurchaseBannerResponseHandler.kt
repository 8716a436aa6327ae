/*
 * Handles the server response to a banner plan purchase made from BannerPlansFragment, showing the
 * fragment's quaternary ProgressBar while the request runs. A response with status 0 shows the
 * server message and sends an event with the returned plan and purchase ids plus the constructor's
 * amount, position and placement. It then asks the hosting BannerPlansActivity to refresh its
 * first tab. Otherwise the response is parsed as an error. For error status 1 the user is sent to
 * a payment confirmation dialog for the amount they still owe.
 */
package com.ralvodex.mzadyemen.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import app.analytics.EventTracker
import app.config.DebugConfig
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BannerPlansActivity
import com.ralvodex.mzadyemen.dialogs.AdsPayConfirmationDialog
import com.ralvodex.utils.CategoryJsonParser
import org.json.JSONObject

/**
 * totalAmount, position and placement are not sent anywhere; they only go into the analytics
 * bundle.
 */
class PurchaseBannerResponseHandler(
    val fragment: BannerPlansFragment,
    val totalAmount: String,
    val position: String,
    val placement: String
) : JsonHttpResponseHandler() {

    override fun onStart() {
        (fragment.binding.quaternary as ProgressBar).visibility = View.VISIBLE
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, jsonResponse: JSONObject?) {
        (fragment.binding.quaternary as ProgressBar).visibility = View.GONE
        if (!DebugConfig.isReleaseBuild)
            Log.d("jsonresponse::", ":$jsonResponse")
        // Any status other than 0 goes to the error branch, which parses the same JSON a second
        // time as an error record.
        val planPurchase = CategoryJsonParser.parseBannerPlanPurchase(jsonResponse)!!
        if (planPurchase.status == 0) {
            Toast.makeText(fragment.mActivity, planPurchase.message, Toast.LENGTH_SHORT).show()
            val bundle = Bundle()
            bundle.putString("plan_id", planPurchase.data.planId.toString())
            bundle.putString("purchase_id", planPurchase.data.purchaseId.toString())
            bundle.putString("total_amt", totalAmount)
            bundle.putString("position", position)
            bundle.putString("placement", placement)
            EventTracker.sendEvent(
                fragment.mActivity,
                bundle,
                71
            )
            // The fragment must be hosted by BannerPlansActivity, because this cast would fail
            // under any other activity.
            val activity = fragment.requireActivity() as BannerPlansActivity
            activity.refreshFirstTab()
        } else {
            val errorResponse = CategoryJsonParser.parsePlanPurchaseError(jsonResponse!!)
            if (!DebugConfig.isReleaseBuild)
                Log.d("Error", "ResultError -->$errorResponse")
            // If the error cannot be parsed, or its status is not 1, only the hidden progress bar
            // shows that the request ended.
            if (errorResponse != null) {
                if (errorResponse.status == 1) {
                    // Amount still to pay: plan price minus the available credit
                    val amount = (errorResponse.data!!.planPrice!! - errorResponse.data!!.credit.toFloat()).toString()
                    showDialogForPayment(errorResponse.message, amount)
                }
            }
        }
    }

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>?,
        responseString: String,
        throwable: Throwable?
    ) {
        // A failed request hides the progress bar and shows a short message; it is logged only in
        // non-release builds.
        (fragment.binding.quaternary as ProgressBar).visibility = View.GONE
        val msg = ":$responseString"
        if (!DebugConfig.isReleaseBuild)
            Log.d("jsonresponseerror::", msg)
        // The throwable's localized message is preferred; the raw response text is shown when
        // there is no throwable or its message is null.
        Toast.makeText(fragment.mActivity, throwable?.localizedMessage ?: responseString, Toast.LENGTH_SHORT).show()
    }

    /**
     * The amount goes under the key "Amount", the same key the resultType 2 callback reads back.
     * The dialog is started through the fragment's cancelLauncher, so its result goes to whatever
     * callback is registered there.
     */
    private fun showDialogForPayment(message: String, amount: String) {
        val intent = Intent(fragment.activity, AdsPayConfirmationDialog::class.java)
        intent.putExtra("Amount", amount)
        intent.putExtra("Title", fragment.getString(R.string.payment))
        intent.putExtra("Message", message)
        intent.putExtra("btnSubmit", fragment.getString(R.string.pay))
        fragment.cancelLauncher.launch(intent)
    }
}
