/*
 * Handles the HTTP response for PromotedAdsPackageItemListActivity. The loading bar shows while
 * the request runs. A response with ads is parsed and put into a fresh PlanAdsAdapter on the list,
 * and an empty or failed response shows headerLayout instead.
 */
package com.ralvodex.mzadyemen.activities

import android.view.View
import com.ralvodex.utils.CategoryJsonParser
import app.ui.adapters.PlanAdsAdapter
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

/** Response handler that fills the promoted-ads package item list. */
class PromotedAdsPackageItemListHandler(
    private val activity: PromotedAdsPackageItemListActivity
) : JsonHttpResponseHandler() {
    /**
     * The loading bar is shown when the request starts and hidden when a response is parsed or
     * the request fails.
     */
    override fun onStart() {
        activity.binding.loadingBar.visibility = View.VISIBLE
    }

    override fun onSuccess(requestId: Int, reqHeaders: Array<Header>, response: JSONObject) {
        activity.binding.loadingBar.visibility = View.GONE

        // The parsed model must not be null, or the !! throws after the loading bar is already
        // hidden.
        val response = CategoryJsonParser.parsePlanAdsModel(response)!!
        // headerLayout shows only when there is no data or no ads; with ads it is hidden.
        if (response.data != null && !response.data.adsData.isEmpty()) {
            activity.binding.headerLayout.visibility = View.GONE
            val data = response.data

            if (!data.adsData.isEmpty()) {
                val items = data.adsData

                // A new adapter replaces any earlier one, so the list holds only this response's
                // ads; the activity serves as both the ads listener and the host.
                val adapter = PlanAdsAdapter()
                adapter.ads = ArrayList<Any?>()
                adapter.adsListener = activity
                adapter.ads.addAll(items)
                adapter.planData = data
                adapter.hostActivity = activity
                activity.binding.listView.adapter = adapter
                activity.binding.headerLayout.visibility = View.GONE
            } else {
                activity.binding.headerLayout.visibility = View.VISIBLE
            }


        } else {
            activity.binding.headerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * After the default failure handling, the loader is hidden and headerLayout shown, as for an
     * empty reply.
     */
    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.binding.loadingBar.visibility = View.GONE
        activity.binding.headerLayout.visibility = View.VISIBLE
    }
}
