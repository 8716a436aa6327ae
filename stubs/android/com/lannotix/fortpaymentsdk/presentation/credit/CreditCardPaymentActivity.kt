// Stand-in for the payment SDK's card payment screen (com.lannotix.fortpaymentsdk), which no
// registry this project reaches serves. Only what the app calls: its close click, which ends the
// screen without paying.
package com.lannotix.fortpaymentsdk.presentation.credit

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity

open class CreditCardPaymentActivity : AppCompatActivity() {

    companion object {
        /** The close click: the screen ends cancelled, nothing is paid. */
        @JvmStatic
        fun x(activity: CreditCardPaymentActivity, view: View) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }
}
