/*
 * Handles the server's answer to a renew request for one product in a CategoryFragment list. A
 * progress dialog appears when the request starts. On success, the parsed status chooses between
 * updating the product's expiry in place, opening a repost, WhatsApp or confirmation screen, or
 * showing a server-error toast, and then the dialog is dismissed. On failure, the dialog is
 * dismissed and a ToastRunnable is posted to the UI thread.
 */
package com.ralvodex.mzadyemen.fragments

import android.content.Intent
import android.widget.Toast
import com.ralvodex.models.Product
import com.ralvodex.models.RenewResModal
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogRepost
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.AppUtility
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

/**
 * Holds the owning fragment, the product being renewed and its index in fragment.products; that
 * index must still point at the product when the answer arrives.
 */
class RenewResponseHandler(
    val fragment: CategoryFragment,
    val product: Product,
    val position: Int
) : JsonHttpResponseHandler() {

    override fun onStart() {
        fragment.showProgressDialog(fragment.getString(R.string.renew) + "...")
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>, jsonResponse: JSONObject) {
        // A null result from the parser gets the same server-error toast as an unknown status.
        val renewResModal: RenewResModal? = CategoryJsonParser.parseRenewResponse(jsonResponse)

        if (renewResModal != null) {
            // Status 0 is success: the message is shown, and the new expiry is copied onto the
            // product when data is present.
            if (renewResModal.status == 0) {
                Toast.makeText(fragment.mActivity, "" + renewResModal.statusMsg, Toast.LENGTH_LONG).show()
                if (renewResModal.data != null) {
                    product.expiredAt = renewResModal.data.expiredAt
                }

                // The product is written back at its index, and only that row is redrawn.
                fragment.products[position] = product
                fragment.adapter.notifyItemChanged(position)
            } else if (renewResModal.status == 1) {
                // Status 1 with error type "1" offers the free renew and wallet options; any other
                // type shows the WhatsApp dialog with the server's contact fields.
                if (renewResModal.errorType == "1") {
                    AppUtility.openRepostBoostDialog(fragment.requireActivity(),
                        renewResModal.statusMsg,
                        fragment.getString(R.string.free_renew_label),
                        fragment.getString(R.string.wallet_payment_label),
                        "RENEW")
                } else {
                    AppUtility.openWhatsAppDialog(fragment.activity,
                            renewResModal.statusMsg,
                            renewResModal.whats_app, renewResModal.whats_app_number)
                }
            } else if (renewResModal.status == 2) {
                // Status 2 with error type "2" starts the repost confirmation through the
                // fragment's contactLauncher, so its result returns to the fragment; otherwise the
                // WhatsApp dialog opens with empty contact values.
                if (renewResModal.errorType == "2") {
                    val repostIntent = Intent(fragment.activity, ConfirmationDialogRepost::class.java)
                    repostIntent.putExtra("MESSAGE", renewResModal.statusMsg)
                   fragment.contactLauncher.launch(repostIntent)
                } else {
                    AppUtility.openWhatsAppDialog(fragment.activity, renewResModal.statusMsg, "", "")
                }
            } else {
                Toast.makeText(fragment.mActivity, R.string.server_error, Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(fragment.mActivity, R.string.server_error, Toast.LENGTH_LONG).show()
        }
        // Runs after every branch above, including the error toasts.
        fragment.dismissProgressDialog()
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>, errorMessage: String, throwable: Throwable) {
        fragment.dismissProgressDialog()
        // Posted with runOnUiThread, so the toast runs on the main thread whichever thread
        // delivers this callback.
        fragment.mActivity.runOnUiThread(
            ToastRunnable(
            fragment,
            2
            )
        )
    }


}
