/*
 * Handles the report-reasons response for ReportActivityNew. On success it parses the JSON and
 * hides the progress bar. When status is 0 and the reason list is non-empty, it also fills the
 * list with a ReasonAdapter and shows the scroll area and the primary button, which starts
 * disabled at half opacity. On failure it hides the progress bar and shows the response text in a
 * short toast.
 */
package com.ralvodex.mzadyemen.activities

import android.view.View
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.adapters.ReasonAdapter
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.utils.CategoryJsonParser

import tracking.TrackingManager
import org.json.JSONObject
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler

/**
 * Response handler for Report Activity API calls
 */
class ReportResponseHandler(private val activity: ReportActivityNew) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        val reportResponse = CategoryJsonParser.parseReportReasonResponse(response)
        val str = response.toString()
        TrackingManager.track()
        val binding = activity.binding
        (binding.formLayout as ProgressBar).visibility = View.GONE
        // A null status, a non-zero status or an empty list leaves only the progress bar hidden,
        // with no reasons shown.
        if (reportResponse.status != null && reportResponse.status == 0 && !reportResponse.data.isEmpty()) {
            val adapter = ReasonAdapter(activity, reportResponse.data, ActivityActionHandler(activity, 2))
            (binding.itemList as RecyclerView).setAdapter(adapter)
            (binding.subtitleText as ScrollView).visibility = View.VISIBLE
            (binding.primaryInput as CustomCardButton).visibility = View.VISIBLE
            (binding.primaryInput as CustomCardButton).setEnabled(false)
            (binding.primaryInput as CustomCardButton).setAlpha(0.5f)
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>, responseString: String?, throwable: Throwable?) {
        // The parent handler runs first, then the progress bar is hidden so the screen does not
        // stay in its loading state.
        super.onFailure(statusCode, headers, responseString, throwable)
        val binding = activity.binding
        (binding.formLayout as ProgressBar).visibility = View.GONE
        Toast.makeText(activity, responseString, Toast.LENGTH_SHORT).show()
    }
}
