/*
 * Handles the reply to a card or wallet payment request made from PaymentActivity. onStart shows
 * the container overlay, and both outcomes hide it. onSuccess turns the parsed success code, plus
 * the request's own status parameter, into a showSuccessDialog call.
 */
package app.bid

import android.view.View
import android.widget.Toast
import com.ralvodex.R
import com.ralvodex.binding.activity.PaymentActivity
import com.ralvodex.binding.network.ResponseParser
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

class CardPaymentHandler(
    private val activity: PaymentActivity,
    private val paymentMethod: String,
    private val params: Map<String, Any?>,
    private val showToast: Boolean
) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        activity.binding.container.visibility = View.GONE
        val paymentResponse = ResponseParser.parsePayment(response)
        // Only the exact string "googlePayCybersource" gives the "Google Pay" label, and every
        // other method value is reported as "Credit Card".
        val methodName = if (paymentMethod.equals("googlePayCybersource")) "Google Pay" else "Credit Card"
        // Success values other than 0 and 1 show no dialog, and the overlay stays hidden.
        when (paymentResponse.success) {
            0 -> {
                // The outcome comes from the request parameters, not the reply: status "14" sent
                // gives dialog flag "1", and any other status gives "0".
                if (params["status"] == "14") {
                    activity.showSuccessDialog("1", methodName)
                } else {
                    activity.showSuccessDialog("0", methodName)
                }
                // This toast depends only on the constructor flag, not on the dialog flag chosen
                // above.
                if (showToast) {
                    Toast.makeText(activity, activity.getString(R.string.payment_failed), Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                activity.showSuccessDialog("0", methodName)
            }
        }
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String, throwable: Throwable?) {
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.binding.container.visibility = View.GONE
        println("jsonresponseOrder:$throwable")
    }

    override fun onStart() {
        super.onStart()
        activity.binding.container.visibility = View.VISIBLE
    }
}
