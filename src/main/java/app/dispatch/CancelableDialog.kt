package app.dispatch

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.facebook.FacebookException
import com.facebook.FacebookOperationCanceledException
import com.facebook.internal.Utility

/**
 * A dialog that shows a web page and ends when the page redirects to [redirectPrefix]: its web
 * client (MultiWebViewClient kind 0) reads the redirect and reports to [callback] once, through
 * onComplete with the redirect's parameters or with an error, or cancel.
 */
open class CancelableDialog(context: Context, @JvmField val redirectPrefix: String) : Dialog(context) {

    /** Told once how the dialog ended: values on success, else the error. */
    fun interface OnCompleteListener {
        fun onComplete(values: Bundle?, error: FacebookException?)
    }

    @JvmField
    var callback: OnCompleteListener? = null

    /** Set once the callback has been told, so it is told only once. */
    @JvmField
    var completed = false

    @JvmField
    var skipSpinner = false

    @JvmField
    var progressDialog: ProgressDialog? = null

    @JvmField
    var contentView: FrameLayout? = null

    @JvmField
    var webContainer: LinearLayout? = null

    @JvmField
    var crossImage: ImageView? = null

    @JvmField
    var pageLoaded = false

    /** The query and fragment parameters of a redirect URL, in one bundle. */
    open fun parseUrlParams(url: String?): Bundle {
        val uri = Uri.parse(url)
        val values = Utility.parseUrlQueryString(uri.query)
        values.putAll(Utility.parseUrlQueryString(uri.fragment))
        return values
    }

    /** Tells the callback of the error (once) and closes the dialog. */
    open fun onError(error: Throwable?) {
        val listener = callback
        if (listener != null && !completed) {
            completed = true
            val failure = if (error is FacebookException) error else FacebookException(error)
            listener.onComplete(null, failure)
            dismiss()
        }
    }

    override fun cancel() {
        if (callback != null && !completed) {
            onError(FacebookOperationCanceledException())
        } else {
            super.cancel()
        }
    }
}
