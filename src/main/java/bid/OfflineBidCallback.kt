package bid

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.network.ResponseParser
import com.ralvodex.mzadyemen.R
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/**
 * Answer to an offline bid placed by a live-auction agent on BidDetailsActivity. Status 0 placed
 * the bid of [bidAmount]: the form is cleared and the lot reloaded. Status 1 offers the WhatsApp
 * contact; any other status shows the server's message.
 */
class OfflineBidCallback(
    @JvmField val activity: BidDetailsActivity,
    @JvmField val bidAmount: Double
) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject) {
        activity.binding.offlineLoader.visibility = View.GONE
        val result = ResponseParser.parseAdBid(response)
        activity.adBidResponse = result
        when (result?.status) {
            0 -> {
                activity.binding.phoneInput.setText("")
                activity.binding.emailInput.setText("")
                if (!TextUtils.isEmpty(result.message)) activity.showAlert(result.message, false)
                activity.loadBidDetails(0)
            }
            1 -> BidDetailsActivity.openWhatsAppDialog(
                activity,
                result.message,
                if (TextUtils.isEmpty(result.whats_app_number)) "0" else "1",
                result.whats_app_number
            )
            else -> activity.showAlert(result?.message, false)
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.binding.offlineLoader.visibility = View.GONE
        Toast.makeText(activity, R.string.connection_failed, Toast.LENGTH_SHORT).show()
    }
}
