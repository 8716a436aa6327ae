/*
 * Handles the HTTP result of the credit details request for the bidding home fragment. Both
 * outcomes hide the progress bar. A response that arrives while the fragment is attached, with
 * status 0 and data, stores the credit detail on the fragment and writes the formatted available
 * credit into two text views.
 */
package eldefen

import android.util.Log
import android.view.View
import app.config.DebugConfig
import app.dialogs.UiUtils
import com.ralvodex.binding.BiddingMainHomeFragment
import com.ralvodex.binding.model.CreditDetailResponse
import com.ralvodex.binding.network.ResponseParser
import com.ralvodex.mzadyemen.R
import org.json.JSONObject

class CreditDetailsResponseHandler(private val fragment: BiddingMainHomeFragment) : com.loopj.android.http.JsonHttpResponseHandler() {
    override fun onFailure(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header>?, responseString: String?, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        fragment.binding.progressBar1.visibility = View.GONE
    }

    override fun onSuccess(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header>?, json: JSONObject?) {
        fragment.binding.progressBar1.visibility = View.GONE
        // Stops when the fragment is detached, because getString needs an attached context; the
        // progress bar has already been hidden by then.
        if (!fragment.isAdded || fragment.activity == null) return
        val response: CreditDetailResponse = ResponseParser.parseCreditDetails(json.toString())
        if (response.status == 0 && response.data != null) {
            fragment.creditDetail = response.data
            val availableCredit = response.data?.availableCredit
            // A null availableCredit still updates creditDetail but leaves both labels unchanged.
            if (availableCredit != null) {
                val available = availableCredit.toDouble()
                // The same formatted amount fills two different string templates, one for each
                // text view.
                var desc: String = fragment.getString(R.string.hours_use_of_available_credit, UiUtils.formatDecimal(available))
                fragment.binding.textView3.setText(desc)
                desc = fragment.getString(R.string.label_available_credit, UiUtils.formatDecimal(available))
                fragment.binding.textView4.setText(desc)
            }
        }
        if (!DebugConfig.loggingDisabled) Log.d(
            "logdata",
            "loaddata onSuccess-$json"
        )
    }
}
