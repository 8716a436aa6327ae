/*
 * Fills the FAQ section of BidDetailsActivity from a parsed FAQ list reply. Only a status 0 reply
 * with a non-empty list changes anything. Such a reply shows sectionThree, stores the list in
 * activity.faqList and binds a FaqAdapter to reviewList.
 */
package app.bid

import app.adapters2.FaqAdapter
import android.view.View
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.network.ResponseParser
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

class FaqListCallback(private val activity: BidDetailsActivity) : JsonHttpResponseHandler() {
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
        val faqResponse = ResponseParser.parseFaqList(response)

        if (faqResponse.status != null && faqResponse.status == 0 && faqResponse.data != null) {
            if (faqResponse.data?.size!! > 0) {
                activity.binding.sectionThree.visibility = View.VISIBLE

                activity.faqList = faqResponse.data!!
                activity.binding.reviewList.adapter = FaqAdapter(activity, faqResponse.data!!, false)
                // colorText appears only for more than 4 entries, e.g. 5 shows it and 4 hides it.
                activity.binding.colorText.visibility = if (faqResponse.data!!.size > 4) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
    }
}
