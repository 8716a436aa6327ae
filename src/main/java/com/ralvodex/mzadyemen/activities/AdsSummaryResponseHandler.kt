/*
 * Turns the server reply to an ads-package purchase into UI on the AdsLimitSummaryPackageActivity
 * it is built with. A reply that parses with status 0 is reported to EventTracker and confirmed in
 * a fixed-width dialog. A reply parsed again as a plan-purchase error with status 1 starts
 * AdsPayConfirmationDialog through the activity's resultLauncher. The handler reads the activity's
 * binding, dataItem, resultLauncher and windowManager, so those must be ready before the request
 * is sent.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.adapters.SelectionClickListener
import app.analytics.EventTracker
import app.config.DebugConfig
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.AdsPayConfirmationDialog
import com.ralvodex.utils.CategoryJsonParser
import org.json.JSONObject

/**
 * Handles the JSON response of the ads package summary request.
 *
 * - On success: parses the package purchase response and either:
 *     - Reports the purchase event and shows a result dialog if status == 0
 *     - Opens [AdsPayConfirmationDialog] if the error status == 1
 * - Always hides the loading indicator.
 */
class AdsSummaryResponseHandler(val activity: AdsLimitSummaryPackageActivity) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject) {
        activity.binding.loadingBar.visibility = View.GONE
        if (!DebugConfig.isDebug) Log.d("AD_SUMMARY", "SUMMARY_RESPONSE -->$response")
        // The `!!` throws if the parser returns null; the parsed status alone picks the branch
        // below.
        val bundleResp = CategoryJsonParser.parseBuyCategoryPackage(response)!!

        if (bundleResp.status != 0) {
            // The same JSON is parsed a second time with the error parser; a status other than 1
            // changes nothing on screen beyond the hidden loading bar.
            val planResponse = CategoryJsonParser.parsePlanPurchaseError(response)!!
            if (planResponse.status == 1) {
                val price = planResponse.data?.purchasePrice
                val credit = planResponse.data!!.credit
                // Both values go through toFloat before subtracting, so a price of 100 with a
                // credit of 30 gives the text "70.0". A missing data object or price throws
                // through the `!!` above.
                val subTotal =
                    (price!!.toFloat() - credit.toFloat()).toString()

                val message = planResponse.message
                // The amount and texts travel as string extras; launching through resultLauncher
                // hands whatever the dialog returns to the activity.
                val intent = Intent(activity, AdsPayConfirmationDialog::class.java)
                intent.putExtra("Amount", subTotal)
                intent.putExtra("Title", activity.getString(R.string.dialog_title))
                intent.putExtra("Message", message)
                intent.putExtra("btnSubmit", activity.getString(R.string.need_ads_pkg))
                activity.resultLauncher.launch(intent)
            }

        } else {
            // Purchase succeeded: report the event and show the result dialog
            val b = Bundle()
            // Event values come from the activity's selected package, not from the server reply,
            // and are all sent as strings.
            b.putString("plan_id", activity.dataItem.packageId.toString())
            b.putString("ads_count", activity.dataItem.count.toString())
            b.putString("period", activity.dataItem.days.toString())
            b.putString("total_amt", activity.dataItem.price)
            EventTracker.sendEvent(activity, b, 52)

            // Build the result dialog
            val inflater: LayoutInflater = LayoutInflater.from(activity)
            // Inflated with a null parent because the AlertDialog supplies the container.
            val parentView = inflater.inflate(R.layout.bundle_result_dialog_layout, null)
            val btnOk = parentView.findViewById<View>(R.id.btn_ok) as CustomCardButton
            val tvDescription = parentView.findViewById<View>(R.id.description) as CustomTextView

            val builder = AlertDialog.Builder(activity)
            builder.setView(parentView)
            val alertDialog = builder.create()

            btnOk.setOnClickListener(
                SelectionClickListener(
                    alertDialog,
                    2,
                    bundleResp,
                    activity
                )
            )
            // The text shown comes from the parsed success response.
            tvDescription.text = bundleResp.message.toString()

            alertDialog.setCancelable(false)

            // Calculate dialog width at 85% of screen
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val displayWidth = displayMetrics.widthPixels
            val layoutParams = WindowManager.LayoutParams()
            // copyFrom keeps the window's other attributes, so only the size changes; on a 1080 px
            // wide screen the width becomes 918 px.
            layoutParams.copyFrom(alertDialog.window!!.attributes)
            val dialogWindowWidth = (displayWidth * 0.85f).toInt()
            layoutParams.width = dialogWindowWidth
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertDialog.window!!.attributes = layoutParams
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            alertDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)

            // Skipped while the activity is finishing, since its window can no longer host a
            // dialog.
            if (!activity.isFinishing) alertDialog.show()
        }
    }


    /**
     * Handles the plain-text failure overload; the raw error body, which may be null, becomes the
     * toast text.
     */
    override fun onFailure(httpStatusCode: Int, headers: Array<Header>?, errorResponse: String?, e: Throwable?) {
        super.onFailure(httpStatusCode, headers, errorResponse, e)
        activity.binding.loadingBar.visibility = View.GONE
        Toast.makeText(activity, errorResponse, Toast.LENGTH_SHORT).show()
    }
}
