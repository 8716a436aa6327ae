/*
 * Handles the reply to a category plan purchase. onStart logs and shows the progress bar;
 * onSuccess hides it and parses the reply. On status 0 it shows the message, returns RESULT_OK to
 * the caller, finishes the activity and sends an analytics event with the purchase details. Any
 * other status is parsed again as a purchase error, and status 1 there opens a confirmation dialog
 * with purchase price minus credit. onFailure only logs the error body.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import app.analytics.EventTracker
import app.config.DebugConfig
import com.ralvodex.utils.CategoryJsonParser
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONObject

class CategoryPlanPurchaseResponseHandler(val activity: PromotedPackagePurchaseActivity) :
   com.loopj.android.http.JsonHttpResponseHandler() {

   override fun onStart() {
      val TAG = "jsonresponse::"
      val msg = "ON_START"
      if (!DebugConfig.DEBUG) {
         Log.d(TAG, msg)
      }
      activity.binding.progressBar.visibility = View.VISIBLE
   }

   override fun onSuccess(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header>?, jsonResponse: JSONObject?) {
      activity.binding.progressBar.visibility = View.GONE
      val TAG = "jsonresponse::"
      if (!DebugConfig.DEBUG) {
         Log.d(TAG, ":$jsonResponse")
      }
      val commonModel = CategoryJsonParser.parseCommonModel(jsonResponse!!)!!;
      if (commonModel.status == 0) {
         Toast.makeText(
            activity,
            commonModel.message.toString(),
            Toast.LENGTH_SHORT
         ).show()
         activity.setResult(Activity.RESULT_OK, Intent())
         // finish only schedules the close, so the lines below still run and can read the
         // activity's fields.
         activity.finish()
         val quantity = activity.quantity
         val plan = activity.selectedCategoryPlan
         // The !! throws when no category plan is selected, before the event bundle is built.
         val cost = plan!!.getPackageCost()
         // For example, quantity 2 and package cost 750 give 1500, formatted with US grouping as
         // "1,500".
         val totalPrice = quantity * cost
         val totalAmount = NumberFormat.getInstance(Locale.US).format(totalPrice)
         val bannerPlans = activity.selectedCategoryPlan
         val bundle = Bundle()
         if (bannerPlans != null) {
            bundle.putString("position", activity.position.toString())
            bundle.putString("plan_id", bannerPlans.getId().toString())
            bundle.putString("plan_type", activity.planType)
            bundle.putString("purchase_qty", activity.quantity.toString())
            bundle.putString("total_amt", totalAmount)
            bundle.putString("period", bannerPlans.getActivePeriod().toString())
            bundle.putString(
               "feature_period",
               bannerPlans.getPlansData().getActivePeriod().toString()
            )
            bundle.putString("category_id", activity.categoryId.toString())
         }
         EventTracker.sendEvent(activity, bundle, 50)
      } else {
         val errLog = CategoryJsonParser.parsePlanPurchaseError(jsonResponse!!)!!;
         if (errLog.status == 1) {
            // For example, purchasePrice "400" and credit "150" give "250.0" as the dialog's first
            // argument.
            activity.showConfirmationDialog(
               (errLog.data?.purchasePrice!!
                  .toFloat() - errLog.data!!.credit
                  .toFloat()).toString(),
               errLog.message
            )
         }
      }
   }

   override fun onFailure(
      statusCode: Int,
      headers: Array<cz.msebera.android.httpclient.Header>?,
      errorResponse: String?,
      e: Throwable?
   ) {
      val TAG = "jsonresponseerror::"
      val msg = ":$errorResponse"
      if (!DebugConfig.DEBUG) {
         Log.d(TAG, msg)
      }
   }
}
