/*
 * Routes the callbacks of one shared WebViewClient to one of several screens, picked by the
 * constructor's kind value, which also fixes what owner is cast to in each branch. Page start and
 * finish show or hide that screen's loading indicator and set WebView backgrounds. For kind 0 the
 * client also serves a CancelableDialog: it reads redirect URLs for success, cancel or error
 * results, and turns SSL and load errors into dialog errors. For the kind handled by the else
 * branch of onPageStarted, it watches URLs for a status parameter and closes the
 * WebviewQpayActivity with a result.
 */
package app.dispatch

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.facebook.FacebookDialogException
import com.facebook.FacebookServiceException
import com.facebook.internal.Utility
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.activity.BidWebViewActivity
import com.ralvodex.binding.activity.WebviewQpayActivity
import com.ralvodex.mzadyemen.activities.WebviewMatterportActivity
import com.ralvodex.mzadyemen.activities.WebviewURLActivity
import com.ralvodex.mzadyemen.fragments.AttachmentFragment
import com.ralvodex.mzadyemen.fragments.AttachmentPreviewFragment
import com.facebook.FacebookRequestError
import java.util.regex.Pattern

// One client shared by several screens; kind selects which owner it serves.
class MultiWebViewClient(owner: Any, val kind: Int) : WebViewClient() {

    /**
     * The constructor argument must implement View.OnCreateContextMenuListener, or this cast
     * throws ClassCastException while the client is being built. Each branch below then casts it
     * again to the concrete class that matches kind.
     */
    val owner: View.OnCreateContextMenuListener = owner as View.OnCreateContextMenuListener

    /**
     * Builds a dialog client with kind 0, so every kind-0 branch below can cast owner to
     * CancelableDialog.
     */
    constructor(dialog: CancelableDialog) : this(dialog, 0)

    /**
     * Kinds 0 to 6 each serve a fixed owner type, and any other kind is treated as
     * WebviewQpayActivity. Each branch calls super first and then updates that owner's views.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (kind) {
            0 -> {
                // Message is built but not logged
                @Suppress("UNUSED_EXPRESSION")
                "Webview loading URL: $url"
                super.onPageStarted(view, url, favicon)
                val dialog = owner as CancelableDialog
                // When skipSpinner is set, the progress dialog is neither shown here nor dismissed
                // in onPageFinished.
                if (!dialog.skipSpinner) {
                    dialog.progressDialog?.show()
                }
            }
            1 -> {
                super.onPageStarted(view, url, favicon)
                val binding = (owner as WebviewMatterportActivity).binding
                (binding.first as ProgressBar).visibility = View.VISIBLE
                (binding.third as WebView).setBackgroundColor(Color.TRANSPARENT)
            }
            2 -> {
                super.onPageStarted(view, url, favicon)
                val activity = owner as WebviewURLActivity
                activity.progressBar.visibility = View.VISIBLE
                activity.webView.setBackgroundColor(Color.TRANSPARENT)
            }
            3 -> {
                super.onPageStarted(view, url, favicon)
                val fragment = owner as AttachmentPreviewFragment
                fragment.webView.setBackgroundColor(Color.BLACK)
                fragment.progressBar.visibility = View.VISIBLE
            }
            4 -> {
                super.onPageStarted(view, url, favicon)
                val fragment = owner as AttachmentFragment
                fragment.webView!!.setBackgroundColor(Color.TRANSPARENT)
                fragment.shimmerLayout!!.visibility = View.VISIBLE
            }
            5 -> {
                super.onPageStarted(view, url, favicon)
                val binding = (owner as BidDetailsActivity).binding
                binding.descriptionWebView.setBackgroundColor(Color.TRANSPARENT)
            }
            6 -> {
                super.onPageStarted(view, url, favicon)
                val binding = (owner as BidWebViewActivity).binding
                (binding.secondary as WebView).setBackgroundColor(Color.TRANSPARENT)
            }
            else -> {
                super.onPageStarted(view, url, favicon)
                val activity = owner as WebviewQpayActivity
                val binding = activity.binding
                (binding.progressBar as ProgressBar).visibility = View.VISIBLE
                (binding.webView as WebView).setBackgroundColor(Color.TRANSPARENT)
                // The key match is case-insensitive, but getQueryParameter below matches
                // case-sensitively. If the key appears only in another case, status is null and
                // the page keeps loading. For example, with key "status", ".../done?status=0000"
                // finishes with RESULT_OK.
                val lower = url.lowercase()
                val key = activity.responseStatusKey.lowercase()
                if (lower.contains(key)) {
                    val status = Uri.parse(url).getQueryParameter(activity.responseStatusKey)
                    if (status != null) {
                        if (status.equals("0000", ignoreCase = true)) {
                            activity.setResult(Activity.RESULT_OK, Intent())
                            activity.finish()
                            return
                        }
                        if (status.equals("2996", ignoreCase = true)) {
                            activity.setResult(Activity.RESULT_CANCELED, Intent())
                            activity.finish()
                            return
                        }
                        // Any status other than "0000" finishes the activity with RESULT_CANCELED.
                        activity.setResult(Activity.RESULT_CANCELED, Intent())
                        activity.finish()
                        return
                    }
                }
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Kinds 5, 6 and any kind above 7 need nothing after loading and only reach super.
        when (kind) {
            0 -> {
                super.onPageFinished(view, url)
                val dialog = owner as CancelableDialog
                if (!dialog.skipSpinner) {
                    dialog.progressDialog?.dismiss()
                }
                dialog.contentView?.setBackgroundColor(Color.TRANSPARENT)
                dialog.webContainer?.visibility = View.VISIBLE
                dialog.crossImage?.visibility = View.VISIBLE
                // Marks the dialog's page as fully loaded once its container and close image are
                // visible.
                dialog.pageLoaded = true
            }
            1 -> {
                super.onPageFinished(view, url)
                val binding = (owner as WebviewMatterportActivity).binding
                (binding.first as ProgressBar).visibility = View.GONE
            }
            2 -> {
                super.onPageFinished(view, url)
                val activity = owner as WebviewURLActivity
                activity.progressBar.visibility = View.GONE
                // A content height of zero means nothing was rendered, so the page is loaded
                // again. Each reload ends here again, so this repeats for as long as the height
                // stays zero.
                if (activity.webView.contentHeight == 0) {
                    activity.webView.reload()
                }
            }
            3 -> {
                super.onPageFinished(view, url)
                (owner as AttachmentPreviewFragment).progressBar.visibility = View.GONE
            }
            4 -> {
                super.onPageFinished(view, url)
                val fragment = owner as AttachmentFragment
                fragment.shimmerLayout!!.visibility = View.GONE
                // Replaces the shimmer placeholder with the 3D layout once the attachment page is
                // ready.
                fragment.threeDLayout!!.visibility = View.VISIBLE
            }
            7 -> {
                super.onPageFinished(view, url)
                ((owner as WebviewQpayActivity).binding.progressBar as ProgressBar).visibility = View.GONE
            }
            else -> super.onPageFinished(view, url)
        }
    }

    /**
     * Kind 0 decides the dialog's result from the URL. Kinds 1, 2, 4 and 7 load the URL in the
     * same view, and the rest defer to the platform default.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (kind) {
            0 -> {
                // Message is built but not logged
                @Suppress("UNUSED_EXPRESSION")
                "Redirect URL: $url"
                val uri = Uri.parse(url)
                // Matches dialog paths with an optional version segment, for example
                // "/dialog/feed" or "/v2.0/dialog/oauth". The "touch" check below treats these
                // paths as in-dialog pages.
                val isProxy = uri.path != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", uri.path)
                val dialog = owner as CancelableDialog
                // A URL under the dialog's redirect prefix carries the outcome in its parameters,
                // and parseUrlParams turns them into a Bundle.
                if (url.startsWith(dialog.redirectPrefix)) {
                    // Each value is read from the first key present: error, then error_type for
                    // the error, and error_msg, error_message, then error_description for the
                    // text.
                    val values = dialog.parseUrlParams(url)
                    var error = values.getString("error")
                    if (error == null) {
                        error = values.getString("error_type")
                    }
                    var errorDescription = values.getString("error_msg")
                    if (errorDescription == null) {
                        errorDescription = values.getString("error_message")
                    }
                    if (errorDescription == null) {
                        errorDescription = values.getString("error_description")
                    }
                    val rawCode = values.getString("error_code")
                    // -1 means "no code". A missing or non-numeric error_code leaves it at -1,
                    // while "4201" becomes 4201 and cancels below.
                    var code = -1
                    if (rawCode != null && !Utility.isNullOrEmpty(rawCode)) {
                        try {
                            code = rawCode.toInt()
                        } catch (_: NumberFormatException) {}
                    }
                    when {
                        // Success needs no error, no description and no code. The completed flag
                        // lets the callback fire at most once, even if the redirect is seen again.
                        Utility.isNullOrEmpty(error) &&
                            Utility.isNullOrEmpty(errorDescription) &&
                            code == -1 -> {
                            val callback = dialog.callback
                            if (callback != null && !dialog.completed) {
                                dialog.completed = true
                                callback.onComplete(values, null)
                                dialog.dismiss()
                            }
                        }
                        // Either access-denied value cancels the dialog instead of reporting an
                        // error.
                        error != null &&
                            (error == "access_denied" || error == "OAuthAccessDeniedException") ->
                            dialog.cancel()
                        code == 4201 -> dialog.cancel()
                        else -> {
                            // Any other mix of error, description and code becomes a service
                            // exception passed to onError.
                            val failure = FacebookRequestError(
                                code,
                                error,
                                errorDescription,
                            )
                            dialog.onError(FacebookServiceException(failure, errorDescription))
                        }
                    }
                    // Returning true stops the WebView from loading the redirect URL itself.
                    return true
                }
                if (url.startsWith("fbconnect://cancel")) {
                    dialog.cancel()
                    return true
                }
                // Dialog paths and URLs containing "touch" return false, so they load inside the
                // dialog.
                if (isProxy || url.contains("touch")) return false
                try {
                    // Any other URL is handed to an external activity. If no activity can handle
                    // it, false lets the WebView load it instead.
                    dialog.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                } catch (_: ActivityNotFoundException) {
                    return false
                }
            }
            1 -> {
                view.loadUrl(url)
                return false
            }
            2 -> {
                view.loadUrl(url)
                return false
            }
            4 -> {
                view.loadUrl(url)
                return false
            }
            7 -> {
                view.loadUrl(url)
                return false
            }
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * This request-based overload has no kind-0 branch, so the dialog's redirect handling runs
     * only through the string overload.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        when (kind) {
            1 -> {
                view.loadUrl(request.url.toString())
                return false
            }
            2 -> {
                view.loadUrl(request.url.toString())
                return false
            }
            4 -> {
                view.loadUrl(request.url.toString())
                return false
            }
            7 -> {
                view.loadUrl(request.url.toString())
                return false
            }
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when (kind) {
            0 -> {
                super.onReceivedSslError(view, handler, error)
                // Cancelling the handler aborts the load, and the dialog then receives an
                // exception with code -11 and no message or URL.
                handler.cancel()
                val dialog = owner as CancelableDialog
                dialog.onError(FacebookDialogException(null, -11, null))
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        when (kind) {
            0 -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                val dialog = owner as CancelableDialog
                // The platform's error code, description and failing URL are passed unchanged into
                // the dialog exception.
                dialog.onError(FacebookDialogException(description, errorCode, failingUrl))
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }
}
