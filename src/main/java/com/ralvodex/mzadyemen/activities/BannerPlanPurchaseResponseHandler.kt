/*
 * Handles the reply to a banner plan purchase. onStart shows the progress bar; onSuccess hides it
 * and parses the reply. On status 0 it shows the server message, sends an analytics event with the
 * total cost, and opens the success screen through tertiaryResultLauncher with the purchase data
 * and the selected plan. Any other status is parsed again as a purchase error, and status 1 there
 * opens a confirmation dialog with plan price minus credit. onFailure only logs the error body.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import app.analytics.EventTracker
import app.config.DebugConfig
import com.ralvodex.utils.CategoryJsonParser
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONObject

class BannerPlanPurchaseResponseHandler(val activity: PromotedPackagePurchaseActivity) :
   com.loopj.android.http.JsonHttpResponseHandler() {

   override fun onStart() {
      activity.binding.progressBar.visibility = View.VISIBLE
   }

   override fun onSuccess(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header>?, jsonResponse: JSONObject?) {
      activity.binding.progressBar.visibility = View.GONE
      val TAG = "jsonresponse::"
      val msg = ":" + jsonResponse
      if (!DebugConfig.DEBUG) {
         Log.d(TAG, msg)
      }
      // The !! throws if the parser returns null.
      val planPurchase = CategoryJsonParser.parseBannerPlanPurchase(jsonResponse)!!;
      if (planPurchase.getStatus() == 0) {
         Toast.makeText(
            activity,
            planPurchase.getMessage().toString(),
            Toast.LENGTH_SHORT
         ).show()
         // The total is quantity times bannerPlansCost, with cost "0" when no plan or cost is set;
         // quantity 3 and cost "1500" give 4500.0, formatted with US grouping as "4,500".
         val quantity = activity.quantity.toDouble()
         val plan = activity.selectedBannerPlan
         val value = plan?.plansData?.bannerPlansCost ?: "0"
         val cost = value.toDouble()
         val total = quantity * cost
         val totalAmount = NumberFormat.getInstance(Locale.US).format(total)

         val planItem = activity.selectedBannerPlan
         val bundle = Bundle()
         // The analytics event is sent only when a banner plan is selected.
         if (planItem != null) {
            bundle.putString("plan_id", planItem.planId.toString())
            bundle.putString("position", planItem.position)
            bundle.putString("placement", planItem.placement)
            bundle.putString("total_amt", totalAmount)
            bundle.putString("period", planItem.activePeriod.toString())
            bundle.putString("feature_period", planItem.plansData.activePeriod.toString())
            bundle.putString("category_id", activity.categoryId.toString())
            EventTracker.sendEvent(activity, bundle, 69)
         }
         val uploadedBannerLocation =
            planPurchase.getData()
         val successIntent =
            Intent(
               activity,
               BannerPlanPurchaseSuccessActivity::class.java
            )
         val log = "SELECTED_BANNER_PLAN => " + activity.selectedBannerPlan
         if (!DebugConfig.DEBUG) {
            Log.d("BANNER", log)
         }
         // The bannerPlanPurchase flag is forwarded only if this activity's caller supplied it.
         if (activity.intent.hasExtra("bannerPlanPurchase")) {
            successIntent.putExtra(
               "bannerPlanPurchase",
               activity.intent.getBooleanExtra("bannerPlanPurchase", false)
            )
         }
         successIntent.putExtra(
            "BannerPurchaseData",
            uploadedBannerLocation
         )
         successIntent.putExtra("BannerData", activity.selectedBannerPlan)
         val options = ActivityOptionsCompat.makeCustomAnimation(
            activity,
            2130772063,
            2130772071
         )
         // The success screen's result returns through tertiaryResultLauncher's callback, and the
         // custom animations come from the options built above.
         activity.tertiaryResultLauncher.launch(successIntent, options)
         // The return makes the error parsing below run only for a non-zero status.
         return
      }
      val errLog = CategoryJsonParser.parsePlanPurchaseError(jsonResponse!!);
      val ResultLog = "ResultError -->$errLog"
      if (!DebugConfig.DEBUG) {
         Log.d("Error", ResultLog)
      }
      // For example, planPrice 500 and credit "200" give "300.0" as the dialog's first argument.
      if (errLog != null && errLog.status == 1) {
         activity.showConfirmationDialog(
            (errLog.data?.planPrice!! - errLog.data!!.credit
               .toFloat()).toString(),
            errLog.message
         )
      }
   }

   override fun onFailure(
      statusCode: Int,
      headers: Array<cz.msebera.android.httpclient.Header>?,
      errorResponse: String,
      e: Throwable?
   ) {
      val TAG = "jsonresponseerror::"
      val msg = ":" + errorResponse
      if (!DebugConfig.DEBUG) {
         Log.d(TAG, msg)
      }
   }
}
