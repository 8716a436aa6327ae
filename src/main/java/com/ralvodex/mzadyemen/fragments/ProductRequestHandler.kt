/*
 * Receives the HTTP callbacks for one product request made from CategoryFragment, either a delete
 * or a status update. onStart shows a progress dialog whose text depends on the request type.
 * onSuccess and onFailure both dismiss it. A successful delete removes the matching row from the
 * fragment's products list and adapter and clears its loaded flag. A successful update is turned
 * into a status record whose status and error_type pick which toast or dialog the user sees.
 * Failures post a ToastRunnable to the UI thread.
 */
package com.ralvodex.mzadyemen.fragments

import android.content.Intent
import android.widget.Toast
import app.analytics.EventTracker
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.models.Product
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogRepost
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import org.json.JSONObject

// requestType 0 handles a delete request, any other value a status update
class ProductRequestHandler(
    val fragment: CategoryFragment,
    val product: Product,
    val requestType: Int
) : JsonHttpResponseHandler() {

    override fun onStart() {
        when (requestType) {
            0 -> {
                fragment.showProgressDialog(this.fragment.getString(R.string.wait_deleting) + "...")
            }
            else -> {
                fragment.showProgressDialog(this.fragment.getString(R.string.update_product) + "...")
            }
        }
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>, jsonResponse: JSONObject) {
        when (requestType) {
            0 -> {
                fragment.dismissProgressDialog()
                try {
                    // The row is removed only when status is "0" and fragment.loaded is true; when
                    // status is "0" but loaded is false, the else branch runs and shows the dialog
                    // instead.
                    if (jsonResponse.getString("status") == "0" && fragment.loaded) {
                        val productList = fragment.products
                        val pLen = productList.size
                        var mPos = -1
                        // The row is found by comparing ids, so it is removed wherever it now sits
                        // in the list; if no id matches, nothing is removed, but loaded is still
                        // cleared and the event still logged.
                        for (i in 0 until pLen) {
                            if ((productList[i] as Product).id == product.id) {
                                mPos = i
                                break
                            }
                        }
                        if (mPos != -1) {
                            // removeAt comes before notifyItemRemoved so the adapter is told about
                            // the removal after the list has changed.
                            fragment.products.removeAt(mPos)
                            fragment.adapter.notifyItemRemoved(mPos)
                        }
                        // loaded is cleared after a successful delete, so a later "0" response
                        // goes to the dialog branch until something sets it true again.
                        fragment.loaded = false
                        EventTracker.logProductView(fragment.mActivity, product, 18)
                    } else {
                        // The server's message is shown when present; item_deleted is the fallback
                        // text.
                        val msg = jsonResponse.optString(
                            "message",
                            fragment.getString(R.string.item_deleted)
                        )
                        val intt = Intent(
                            fragment.mActivity,
                            ConfirmationDialog::class.java
                        )
                        intt.putExtra(
                            "title_dialog",
                            fragment.mActivity.getString(R.string.delete_this_product)
                        )
                        intt.putExtra(
                            "msg_dialog",
                            msg
                        )
                        intt.putExtra(
                            "BUTTON_TEXT",
                            fragment.mActivity.getString(R.string.okay)
                        )
                        intt.putExtra(
                            "isContactAction",
                            true
                        )
                        fragment.mActivity.startActivity(intt)
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                // status 0 shows the message and logs the event; 1 opens the WhatsApp dialog only
                // for a non-empty message; 2 is split by error_type; any other status shows
                // failed_to_update_status.
                val details = CategoryJsonParser.parseStatusDetails(jsonResponse)
                if (details.status == 0) {
                    Toast.makeText(fragment.mActivity, "" + details.message, Toast.LENGTH_LONG)
                        .show()
                    EventTracker.logProductView(fragment.activity, product, 56)
                } else if (details.status == 1) {
                    if (details.message!!.isNotEmpty()) {
                        AppUtility.openWhatsAppDialog(
                            fragment.activity,
                            details.message,
                            details.whats_app,
                            details.whats_app_number
                        )
                    }
                } else if (details.status == 2) {
                    val type = details.error_type
                    // error_type "1" opens the repost/boost dialog and "2" launches
                    // ConfirmationDialogRepost through contactLauncher. Any other error_type opens
                    // the WhatsApp dialog with an empty name and number.
                    if (type == "1") {
                        AppUtility.openRepostBoostDialog(
                            fragment.activity,
                            details.statusMsg,
                            fragment.getString(R.string.msg_boost_ads),
                            fragment.getString(R.string.reject),
                            "REPOST"
                        )
                    } else if (type == "2") {
                        val intt = Intent(fragment.activity, ConfirmationDialogRepost::class.java)
                        intt.putExtra("MESSAGE", details.statusMsg)
                        fragment.contactLauncher.launch(intt)
                    } else {
                        AppUtility.openWhatsAppDialog(
                            fragment.activity,
                            details.message,
                            "",
                            ""
                        )
                    }
                } else {
                    Toast.makeText(fragment.mActivity, R.string.failed_to_update_status, Toast.LENGTH_LONG)
                        .show()
                }
                // In this path the dialog is dismissed after the response is handled, while the
                // delete path dismisses it first.
                fragment.dismissProgressDialog()
            }
        }
    }

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>,
        errorMessage: String,
        throwable: Throwable
    ) {
        when (requestType) {
            0 -> {
                fragment.dismissProgressDialog()
                // ToastRunnable gets 0 for a failed delete and 1 for a failed update, matching the
                // split on requestType.
                fragment.mActivity.runOnUiThread(ToastRunnable(fragment, 0))
            }
            else -> {
                fragment.dismissProgressDialog()
                fragment.mActivity.runOnUiThread(ToastRunnable(fragment, 1))
            }
        }
    }
}
