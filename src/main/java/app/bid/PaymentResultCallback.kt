/*
 * Receives the activity results that PaymentActivity launches and dispatches on handlerIndex.
 * Indices 1 and 2 finish the activity with RESULT_OK when the launched screen returned OK. Index 0
 * shows a success dialog or a cancel toast. Any other index reads a JSON map and an int result
 * code from the extras. With a transaction it reports through postLannotixStatus, and without one
 * it may save the returned card token through PaymentResponseHandler index 3, which refreshes the
 * card list.
 */
package app.bid

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.gson.Gson
import com.ralvodex.R
import com.ralvodex.binding.activity.PaymentActivity
import com.ralvodex.utils.ApiRequests

class PaymentResultCallback(
    private val activity: PaymentActivity,
    private val handlerIndex: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (handlerIndex) {
            0 -> {
                // Result codes other than RESULT_OK, including a user back press, all take the
                // cancel toast.
                val r = result as ActivityResult
                if (r.resultCode == Activity.RESULT_OK) {
                    activity.showSuccessDialog("1", "qpay")
                } else {
                    Toast.makeText(activity, activity.getString(R.string.payment_canceled), Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val r = result as ActivityResult
                if (r.resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            2 -> {
                val r = result as ActivityResult
                if (r.resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            else -> {
                val r = result as ActivityResult
                val type = PaymentActivity.MapTypeToken()
                // Both extras are required, because the !! on responseString and on resultCode
                // throws when either is absent or the data Intent is null.
                val responseMap: Map<String, String?> = Gson().fromJson(
                    r.data?.extras?.getString("responseString")!!,
                    type.type
                )

                // Lannotix result code delivered in the result extras
                when (r.data?.extras?.getInt("resultCode")!!) {
                    1 -> {
                        // A transactionId other than -1L means a payment is in progress, so the
                        // map is posted with the flag false. Otherwise this result is treated as a
                        // card save.
                        if (activity.transactionId != -1L) {
                            activity.postLannotixStatus("lannotix", responseMap, false)
                        } else {
                            // Only status "02" with a non-empty token_name triggers saveCard, and
                            // payment_option is stored on the activity as pendingMessage before
                            // the call.
                            if (responseMap["status"] == "02") {
                                val token = responseMap["token_name"]
                                val vvCard = responseMap["card_number"]
                                activity.pendingMessage = responseMap["payment_option"]
                                val vvdate = responseMap["expiry_date"]
                                if (!token.isNullOrEmpty()) {
                                    ApiRequests.saveCard(
                                        activity,
                                        vvCard,
                                        vvdate,
                                        activity.pendingMessage,
                                        token,
                                        PaymentResponseHandler(activity, 3)
                                    )
                                }
                            }
                            // A missing key or a null value both give no toast.
                            val msg = if (responseMap.containsKey("response_message"))
                                responseMap["response_message"]
                            else ""
                            if (!msg.isNullOrEmpty()) {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    2 -> {
                        val msg = if (responseMap.containsKey("response_message"))
                            responseMap["response_message"]
                        else ""
                        // Both branches show the same toast, whether or not a transaction is set.
                        if (!msg.isNullOrEmpty() && activity.transactionId != -1L) {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        } else if (!msg.isNullOrEmpty()) {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                    3 -> {
                        // Result code 3 reports with the flag true, and only when a transaction
                        // exists. Any other code does nothing.
                        if (activity.transactionId != -1L) {
                            activity.postLannotixStatus("lannotix", responseMap, true)
                        }
                    }
                }
            }
        }
    }
}
