/*
 * Handles the paid-packages response for PaidPackageActivity, turning the parsed JSON into a
 * PackageAdapter on the activity's list view.
 */
package com.ralvodex.mzadyemen.activities

import android.util.Log
import android.view.View

import com.ralvodex.models.PaidPackagesModel
import com.ralvodex.utils.CategoryJsonParser
import app.ui.adapters.PackageAdapter

import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler

import org.json.JSONObject

/**
 * Fills the package list of PaidPackageActivity. The loading bar is shown on start and hidden on
 * success or failure; a failure shows the empty state.
 */
class PaidPackageResponseHandler(val activity: PaidPackageActivity) : JsonHttpResponseHandler() {
    override fun onStart() {
        activity.binding.loadingBar.visibility = View.VISIBLE
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
        activity.binding.loadingBar.visibility = View.GONE
        Log.e("jsonresponse::", ":$response")
        // A null response body makes !! throw here, after the loading bar is already hidden.
        val result = CategoryJsonParser.parsePaidPackages(response!!)
        // A null or empty data list shows headerLayout, the same state a failure leaves.
        if (result.data != null && result.data.size > 0) {

            val packages: ArrayList<PaidPackagesModel.PackageData> = result.data
            val adapter = PackageAdapter()
            // The activity serves as both the adapter's listener and its activity reference.
            adapter.listener = activity
            adapter.packages = packages
            adapter.activity = activity
            activity.binding.listView.adapter = adapter

            activity.binding.headerLayout.visibility = View.GONE
        } else {
            activity.binding.headerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The list adapter is left as it was; only the two views change.
     */
    override fun onFailure(statusCode: Int, headers: Array<Header>?, errorMessage: String, throwable: Throwable?) {
        activity.binding.loadingBar.visibility = View.GONE
        activity.binding.headerLayout.visibility = View.VISIBLE
    }
}
