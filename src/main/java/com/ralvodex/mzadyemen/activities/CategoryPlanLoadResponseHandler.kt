/*
 * Loads category plans into PromotedPackagePurchaseActivity. onStart shows the progress bar, and
 * onSuccess hides it and parses the reply. A non-empty list is appended to categoryPlans, the
 * selection is cleared and the plan container is shown; otherwise the container is hidden and the
 * empty message is shown. onFailure does nothing.
 */
package com.ralvodex.mzadyemen.activities

import android.util.Log
import android.view.View
import app.config.DebugConfig
import com.ralvodex.utils.CategoryJsonParser
import org.json.JSONObject

class CategoryPlanLoadResponseHandler(val activity: PromotedPackagePurchaseActivity) : com.loopj.android.http.JsonHttpResponseHandler() {

   override fun onStart() {
      activity.binding.progressBar.visibility = View.VISIBLE
   }

   override fun onSuccess(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header>?, jsonResponse: JSONObject?) {
      activity.binding.progressBar.visibility = View.GONE
      val TAG = "jsonresponse::"
      val msg = ":$jsonResponse"

      if (!DebugConfig.DEBUG) {
         Log.d(TAG, msg)
      }
      val categoryPlan = CategoryJsonParser.parseCategoryPlanModel(jsonResponse!!)!!;
      if (categoryPlan.data != null && !categoryPlan.data?.isEmpty()!!) {
         // addAll appends without clearing first, so a repeated load adds to the plans already in
         // categoryPlans.
         activity.categoryPlans.addAll(categoryPlan.data!!)
         activity.selectedCategoryPlan = null
         // These calls run the click listeners of linSinglePlan and linCategoryPosition, so their
         // state is applied before loadCategoryPlans runs.
         activity.binding.linSinglePlan.performClick()
         activity.binding.linCategoryPosition.performClick()
         activity.loadCategoryPlans()
         activity.binding.categoryPlansContainer.visibility = View.VISIBLE
         activity.binding.emptyMessageText.visibility = View.GONE
      } else {
         activity.binding.categoryPlansContainer.visibility = View.GONE
         activity.binding.emptyMessageText.visibility = View.VISIBLE
      }
   }

   override fun onFailure(
      statusCode: Int,
      headers: Array<cz.msebera.android.httpclient.Header>?,
      errorResponse: String?,
      e: Throwable?
   ) {
   }
}
