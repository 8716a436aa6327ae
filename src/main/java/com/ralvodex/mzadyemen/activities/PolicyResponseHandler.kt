/*
 * Handles the reply to the policy request made for TermsActivity. Both success and failure hide
 * the loading bar. On success the JSON is parsed into a PolicyResponse, and only a status of 0
 * puts its policy HTML into the message text, aligned by the result of the check made with "ar".
 */
package com.ralvodex.mzadyemen.activities

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import com.eltavik.ecomm.model.PolicyResponse
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.binding.network.ResponseParser
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

class PolicyResponseHandler(private val activity : TermsActivity): JsonHttpResponseHandler() {
    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>?,
        responseString: String?,
        throwable: Throwable?
    ) {
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.binding.loadingBar.visibility = View.GONE
    }
    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, json: JSONObject?) {
        activity.binding.loadingBar.visibility = View.GONE
        val policyResponse: PolicyResponse = ResponseParser.parsePolicy(json)
        // Any other status leaves the message text as it was, with only the loading bar hidden.
        if (policyResponse.status == 0) {
            policyResponse.data!!.policy.apply {
                if(androidx.navigation.a.y("ar")) activity.binding.messageText.gravity = Gravity.RIGHT
                else activity.binding.messageText.gravity = Gravity.LEFT
                activity.binding.messageText.text= Html.fromHtml(this)
                // Without this movement method, links rendered from the HTML would show but not
                // respond to taps.
                activity.binding.messageText.movementMethod = LinkMovementMethod.getInstance();
            }
        }
    }
}
