// Stand-in for the PayFort SDK's internal com.lannotix.fortpaymentsdk.utils.Utils (not served by
// the registry): only the dialog-button handler the app calls.
package com.lannotix.fortpaymentsdk.utils

import android.app.Activity
import android.content.DialogInterface

object Utils {
    /** Button handler of the SDK's alert: closes the dialog and the screen that showed it. */
    @JvmStatic
    fun a(activity: Activity, dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.finish()
    }
}
