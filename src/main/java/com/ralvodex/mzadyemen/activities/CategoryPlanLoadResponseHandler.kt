package com.ralvodex.mzadyemen.activities

import android.util.Log
import android.view.View
import app.config.DebugConfig
import com.ralvodex.utils.CategoryJsonParser as ApiResponseParser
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
      val categoryPlan = ApiResponseParser.parseCategoryPlanModel(jsonResponse);
      if (categoryPlan.data != null && !categoryPlan.data?.isEmpty()!!) {
         // New plans are appended without clearing the list, so each successful response adds to
         // what is already there.
         activity.categoryPlans.addAll(categoryPlan.data!!)
         activity.selectedCategoryPlan = null
         // The default tab and option are clicked before refreshCategoryPlanViews, so the views
         // draw for that selection.
         activity.binding.defaultTabButton.performClick()
         activity.binding.defaultOptionButton.performClick()
         activity.refreshCategoryPlanViews()
         activity.binding.plansLayout.visibility = View.VISIBLE
         activity.binding.emptyView.visibility = View.GONE
      } else {
         activity.binding.plansLayout.visibility = View.GONE
         activity.binding.emptyView.visibility = View.VISIBLE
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
