// Stand-in for the payment SDK's card response screen (com.lannotix.fortpaymentsdk), which no
// registry this project reaches serves. Only what the app calls: its posted close step, which
// ends the screen without a payment result.
package com.lannotix.fortpaymentsdk.presentation.response

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

open class CreditCardResponseActivity : AppCompatActivity() {

    companion object {
        /** The posted close step: the screen ends cancelled, nothing is paid. */
        @JvmStatic
        fun x(activity: CreditCardResponseActivity) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }
}
