/*
 * Handles the HTTP result of the bidding categories request for the home fragment. Either outcome
 * hides the progress bar. On success the parsed response is stored on the fragment, which then
 * shows either the category list or linearLayout1, depending on whether usable categories came
 * back.
 */
package eldefen

import android.util.Log
import android.view.View
import app.auction.list.CategoryAdapter
import app.config.DebugConfig
import com.ralvodex.binding.BiddingMainHomeFragment
import com.ralvodex.binding.model.BiddingCategories
import com.ralvodex.binding.network.ResponseParser
import org.json.JSONObject

class CategoriesResponseHandler(private val fragment: BiddingMainHomeFragment) : com.loopj.android.http.JsonHttpResponseHandler() {
    override fun onFailure(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        fragment.binding.progressBar1.visibility = View.GONE
    }

    override fun onSuccess(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header>?, json: JSONObject?) {
        fragment.binding.progressBar1.visibility = View.GONE
        val categoryResponse = ResponseParser.parseBiddingCategories(json.toString())
        // Stored even when parsing yields null or a failed status, so the fragment always holds
        // the latest parse result.
        fragment.categories = categoryResponse
        val categories: List<BiddingCategories.BiddingCategory>? = categoryResponse?.data

        // All four checks must pass. A null parse, a nonzero status, null data or an empty list
        // each fall through to the else branch.
        if (categoryResponse != null && categoryResponse.status == 0 && categories != null && categories.size > 0) {
            val adapter = CategoryAdapter(categories, fragment.mActivity)
            fragment.binding.recyclerView.setAdapter(adapter)
            fragment.showSection(fragment.binding.recyclerView)
        } else {
            fragment.showSection(fragment.binding.linearLayout1)
        }
        if (!DebugConfig.loggingDisabled) Log.d(
            "logdata",
            "loaddata onSuccess-$json"
        )
    }
}
