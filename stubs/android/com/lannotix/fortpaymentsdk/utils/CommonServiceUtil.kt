// Stand-in for the payment SDK's utils.CommonServiceUtil (com.lannotix.fortpaymentsdk), which no
// registry this project reaches serves. Only what the app calls: the click that hides the keyboard.
package com.lannotix.fortpaymentsdk.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object CommonServiceUtil {

    /** Hides the soft keyboard shown for the clicked view's window. */
    @JvmStatic
    fun a(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
