/*
 * Runs on the UI thread after a failed payment request to hide the container overlay and print the
 * error.
 */
package app.bid

import android.view.View
import com.ralvodex.binding.activity.PaymentActivity

class PaymentErrorRunnable(
    private val activity: PaymentActivity,
    private val error: Throwable?,
    private val handlerIndex: Int
) : Runnable {

    override fun run() {
        // Both index branches behave the same way.
        when (handlerIndex) {
            0 -> {
                activity.binding.container.visibility = View.GONE
                println("jsonresponseOrder:$error")
            }
            else -> {
                activity.binding.container.visibility = View.GONE
                println("jsonresponseOrder:$error")
            }
        }
    }
}
