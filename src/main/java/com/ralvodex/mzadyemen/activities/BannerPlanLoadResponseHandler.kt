/*
 * Handles the banner plan list reply: it hides the progress bar, parses the body and refills the
 * activity's bannerPlans in place. A non-empty list clears selectedCategoryPlan, redraws through
 * loadBannerPlans and hides the empty message; otherwise only the message is shown.
 */
package com.ralvodex.mzadyemen.activities

import android.view.View
import com.ralvodex.utils.CategoryJsonParser
import org.json.JSONObject

class BannerPlanLoadResponseHandler(val activity: PromotedPackagePurchaseActivity) : com.loopj.android.http.JsonHttpResponseHandler() {

   override fun onSuccess(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header>, jsonResponse: JSONObject) {
      activity.binding.progressBar.visibility = View.GONE
      val bannerPlanModel =
         CategoryJsonParser.parseCategoryBannerPlan(jsonResponse);
      val categoryPlans = activity.bannerPlans
      // Clearing first means an empty reply also leaves no old plans behind.
      categoryPlans.clear()
      if (bannerPlanModel?.data != null && !bannerPlanModel.data!!
            .isEmpty()
      ) {
         categoryPlans.addAll(bannerPlanModel.data!!)
         activity.selectedCategoryPlan = null
         activity.loadBannerPlans()
         activity.setEmptyMessage(View.GONE, bannerPlanModel.message)
      } else {
         activity.setEmptyMessage(View.VISIBLE, bannerPlanModel!!.message)
      }
   }
}
