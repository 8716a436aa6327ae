/*
 * Handles the back and submit buttons of the bid refund screen. Action 0 closes the screen. Any
 * other action checks the amount and posts it to /bidding/request-refund. ResponseCallback
 * receives code 17 and the amount.
 */
package app.bid

import android.view.View
import android.widget.EditText
import com.ralvodex.binding.activity.BidRefundActivity
import com.ralvodex.utils.ApiClient
import app.dialogs.UiUtils
import app.bidding.ResponseCallback
import org.json.JSONException
import org.json.JSONObject

internal class BidRefundClickListener(
    private val activity: BidRefundActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()
            else -> {
                val amount = (activity.binding.payload as EditText).text.toString()
                // An empty amount and a non-numeric or non-positive amount show the same message.
                if (amount.isEmpty()) {
                    UiUtils.showToast(activity, activity.getString(2132085287))
                } else if ((amount.toDoubleOrNull() ?: 0.0) <= 0.0) {
                    UiUtils.showToast(activity, activity.getString(2132085287))
                } else {
                    (activity.binding.url as View).visibility = View.VISIBLE
                    val callback = ResponseCallback(17, activity, amount)
                    val params = JSONObject()
                    try {
                        // The amount goes into the JSON body as the raw string typed by the user,
                        // not as a number.
                        params.put("refund_amount", amount)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    ApiClient.postJson(activity, "/bidding/request-refund", params, callback)
                }
            }
        }
    }
}
