/*
 * Drives the bank OTP screen from the lifecycle of each JSON request. onStart shows a shared
 * progress dialog and hides the query icon for every request except code 0. onSuccess parses the
 * reply with CategoryJsonParser and treats status "0" as accepted, while onFailure adds its own
 * steps after the library's default handling. All state it touches lives on
 * BankConfirmOtpActivity: the binding, handler, dialog, otpSent flag and the resend timer, which
 * is restarted whenever the screen stays open.
 */
package com.ralvodex.mzadyemen.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import com.google.android.material.textview.MaterialTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.CategoryJsonParser
import com.alimuzaffar.lib.pin.PinEntryEditText
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

// requestCode 0 confirms the booking; any other value handles an OTP resend
class BankOtpResponseHandler(
    @JvmField val activity: BankConfirmOtpActivity,
    @JvmField val requestCode: Int
) :
    JsonHttpResponseHandler() {
    /**
     * Only code 1 resets the activity handler and clears the PIN. Other codes get the default
     * failure handling and restart the resend countdown.
     */
    override fun onFailure(
        statusCode: Int,
        headers: Array<Header?>?,
        response: String?,
        throwable: Throwable?
    ) {
        var response0 = response
        when (this.requestCode) {
            1 -> {
                super.onFailure(statusCode, headers, response0, throwable)
                activity.handler.sendEmptyMessage(0)
                val binding = activity.binding
                val goodEntryScreen = binding.extra as PinEntryEditText
                // Clearing the PIN field makes the user type the code again after a failed
                // request.
                goodEntryScreen.setText(null)
            }

            else -> {
                super.onFailure(statusCode, headers, response0, throwable)
                // The screen stays open, so the resend countdown stopped on entry runs again.
                activity.timer.start()
            }
        }
    }

    override fun onStart() {
        when (this.requestCode) {
            // Code 0 shows no progress dialog and leaves the query icon as it is.
            0 -> {}
            else -> {
                // The query icon stays hidden while the request runs; only an accepted reply shows
                // it again, and only when otpSent is true.
                val binding = activity.binding
                (binding.query as ImageView).visibility = View.GONE
                var text = activity.getString(R.string.wait)
                // The dialog is built once and kept on the activity, so later requests reuse it
                // and only refresh its text.
                if (activity.dialog == null) {
                    val rootView = LayoutInflater.from(activity).inflate(R.layout.progress2, null)
                    activity.dialog = Dialog(activity, R.style.Base_Theme_AppCompat_Light)
                    activity.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

                    activity.dialog?.setContentView(rootView)

                    activity.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    // Not cancelable, so the back key cannot close it while the request is
                    // running.
                    activity.dialog?.setCancelable(false)
                }
                // Non-null here, because it either existed already or was just created above.
                val dialog = activity.dialog!!
                val messageView: MaterialTextView = dialog.findViewById(R.id.msg)
                messageView.text = text
                dialog.show()
            }
        }
    }

    override fun onSuccess(
        statusCode: Int,
        headers: Array<Header?>,
        object0: JSONObject
    ) {
        when (this.requestCode) {
            0 -> {
                // !! throws if the parser returns null, so a reply it cannot read ends in an
                // exception instead of a toast.
                val res = CategoryJsonParser.parseCommonStringModel(object0)!!
                // Status "0" means accepted: RESULT_OK goes back to the caller and the screen
                // closes.
                if (res.status == "0") {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    // A rejected code leaves the screen open, so the resend countdown stopped on
                    // entry runs again.
                    activity.timer.start()
                }
                // The server's message is shown for both outcomes, even after finish() has been
                // called.
                Toast.makeText(activity, res.statusMsg.toString(), Toast.LENGTH_SHORT).show()
                // The keyboard is hidden through the PIN field's window token, whether or not the
                // screen is finishing.
                val inputManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    (activity.binding.extra as PinEntryEditText).windowToken, 0
                )
            }

            else -> {
                activity.handler.sendEmptyMessage(0)
                val res = CategoryJsonParser.parseCommonStringModel(object0)!!
                // Only an accepted resend restarts the countdown; a rejected one leaves the timer
                // as it was.
                if (res.status.equals("0")) {
                    if (activity.otpSent) {
                        (activity.binding.query as ImageView).visibility = View.VISIBLE
                    }
                    activity.timer.start()
                }
                // Concatenating with "" turns a null message into the text "null" instead of
                // throwing.
                Toast.makeText(
                    activity.activity,
                    "" + res.statusMsg,
                    Toast.LENGTH_LONG
                )
                    .show()
                val binding = activity.binding
                val goodEntryScreen = binding.extra as PinEntryEditText
                // The PIN is cleared after every resend reply, accepted or not.
                goodEntryScreen.setText(null)
            }
        }
    }

    private fun onReset() {}
}
