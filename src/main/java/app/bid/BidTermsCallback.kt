/*
 * Loads the terms-of-use text for BidTermsOfUseActivity. Both outcomes hide the loading bar, and a
 * parsed status of 0 passes the policy text to showTerms.
 */
package app.bid

import android.view.View
import com.eltavik.ecomm.model.PolicyResponse
import com.ralvodex.binding.activity.BidTermsOfUseActivity
import com.ralvodex.binding.network.ResponseParser
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

class BidTermsCallback(private val activity: BidTermsOfUseActivity) : JsonHttpResponseHandler() {

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.binding.loadingBar.visibility = View.GONE
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, json: JSONObject?) {
        activity.binding.loadingBar.visibility = View.GONE
        val response: PolicyResponse = ResponseParser.parsePolicy(json)
        // Any nonzero status leaves the screen without text, and data must be non-null when status
        // is 0.
        if (response.status == 0) {
            activity.showTerms(response.data!!.policy)
        }
    }
}
