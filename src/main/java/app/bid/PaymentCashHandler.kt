/*
 * Fetches cash-payment details for PaymentCashActivity and renders them. onStart hides the list
 * and shows the loading bar, and both outcomes reverse that. On success the parsed model is stored
 * on the activity, the address goes into the footer, and one inflated row per working day is added
 * to actionView.
 */
package app.bid

import android.view.View
import com.ralvodex.R
import com.ralvodex.binding.activity.PaymentCashActivity
import com.ralvodex.models.CashDeatilsModel
import com.ralvodex.utils.CategoryJsonParser
import databinding.ItemCashWorkingDayBinding
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

class PaymentCashHandler(private val activity: PaymentCashActivity) : JsonHttpResponseHandler() {

    override fun onStart() {
        (activity.binding.listView as View).visibility = View.GONE
        (activity.binding.loadingBar as View).visibility = View.VISIBLE
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
        (activity.binding.listView as View).visibility = View.VISIBLE
        (activity.binding.loadingBar as View).visibility = View.GONE
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        (activity.binding.listView as View).visibility = View.VISIBLE
        (activity.binding.loadingBar as View).visibility = View.GONE
        // The result is kept on the activity, so it stays readable after this callback, even when
        // it is null or has a nonzero status.
        activity.cashDetails = CategoryJsonParser.parseCashDetails(response)
        if (activity.cashDetails != null && activity.cashDetails!!.status == 0 && activity.cashDetails!!.data != null) {
            (activity.binding.footerView as com.ralvodex.custom.CustomTextView).text = activity.cashDetails!!.data!!.address
            var i = 0
            val days = activity.cashDetails!!.data!!.days
            val size = days.size
            // One row per day: the day name and its working hours, or the off-day label
            while (i < size) {
                val day = days[i] as CashDeatilsModel.Data.Day
                // An available value of 0 shows the off-day label. Otherwise work must hold at
                // least two entries, so ["09:00","17:00"] becomes "09:00 - 17:00".
                val hours = if (day.available == 0) {
                    activity.getString(R.string.off_day)
                } else {
                    day.work[0] + " - " + day.work[1]
                }
                // The row is inflated against actionView for layout parameters but not attached
                // (false), because addView attaches it below.
                val binding = ItemCashWorkingDayBinding.inflate(activity.layoutInflater, activity.binding.actionView as android.view.ViewGroup, false)
                binding.header.text = day.day
                binding.productImage.text = hours
                (activity.binding.actionView as android.view.ViewGroup).addView(binding.root)
                i++
            }
        }
    }
}
