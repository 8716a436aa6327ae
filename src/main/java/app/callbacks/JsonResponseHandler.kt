/*
 * Handles the callbacks of one asynchronous JSON HTTP request and picks the target by kind: 0 for
 * a NotificationActivity item, 1 for deleting an ad in MyAdsFragment, 2 for removing a favorite in
 * UserFavoritesFragment, and any other value for a ProductUploader attachment. Each branch casts
 * owner to its own type, so the kind and owner given to the constructor must match or the cast
 * throws. onStart shows loading UI for kinds 0 to 2. onSuccess or onFailure then updates the row
 * at position and reports the result. For uploads, both onSuccess and onFailure advance progress
 * and start the next attachment, so one failed image does not end the chain.
 */
package app.callbacks

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Toast
import app.analytics.EventTracker
import com.google.android.material.textview.MaterialTextView
import com.ralvodex.models.Notification
import com.ralvodex.models.Product
import com.ralvodex.models.StatusMsgFromServer
import com.ralvodex.models.UploadListener
import com.ralvodex.mzadyemen.App
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.mzadyemen.fragments.MyAdsFragment
import com.ralvodex.mzadyemen.fragments.UserFavoritesFragment
import com.ralvodex.mzadyemen.notification.NotificationActivity
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.ProductUploader
import app.crypto.Diagnostics
import org.json.JSONException
import org.json.JSONObject
import cz.msebera.android.httpclient.Header
import java.util.Objects

/**
 * owner receives the results. data is the item the request is about: a Notification, a Product, or
 * for uploads a String passed to uploadNextAttachment. position is that item's index in the
 * owner's list, and kind selects the branch in every callback.
 */
class JsonResponseHandler(
    val owner: Any,
    val data: Any,
    val position: Int,
    val kind: Int
) : com.loopj.android.http.JsonHttpResponseHandler() {

    /**
     * Takes position before a Product and only reorders the arguments into the primary
     * constructor.
     */
    constructor(owner: Any, position: Int, data: Product, kind: Int) : this(owner, data, position, kind)

    /**
     * Every branch first calls the superclass handler and then updates its own screen. Kind 0 has
     * no failure branch of its own and goes to the default.
     */
    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: String, throwable: Throwable?) {
        when (kind) {
            1 -> {
                super.onFailure(statusCode, headers, responseBody, throwable)
                Diagnostics.log("logdata", "jsonresponseDelete::+$responseBody")
                val fragment = owner as MyAdsFragment
                // notifyRefresh is also called on success, so the ads screen gets it whatever the
                // outcome.
                MyAdsFragment.notifyRefresh(fragment)
                fragment.hostActivity.runOnUiThread {
                    fragment.onServerError(App.app.resources.getString(R.string.connection_failed))
                }
            }
            2 -> {
                super.onFailure(statusCode, headers, responseBody, throwable)
                val fragment = owner as UserFavoritesFragment
                // Message 0 goes to refreshHandler on both failure and success of a favorite
                // removal.
                fragment.refreshHandler.sendEmptyMessage(0)
                fragment.hostActivity.runOnUiThread {
                    fragment.showMessage(App.app.resources.getString(R.string.connection_failed), true, false)
                }
            }
            3 -> {
                super.onFailure(statusCode, headers, responseBody, throwable)
                // A failed upload still reports its index as failed, advances progress and moves
                // on to the next attachment.
                val uploader = owner as ProductUploader
                (uploader.uploadListener as UploadListener).onUploadImageFailed(position)
                uploader.updateProgress(position)
                uploader.uploadNextAttachment(data as String)
            }
            else -> super.onFailure(statusCode, headers, responseBody, throwable)
        }
    }

    /**
     * Each branch reads the server's own status in the JSON body to decide whether the action
     * worked.
     */
    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject) {
        when (kind) {
            0 -> {
                StatusMsgFromServer()
                // The parsed message is stored on the Notification and also shown in a toast. The
                // notification is marked stopped whatever that status says.
                val status = CategoryJsonParser.parseStatusMessageOptional(response)
                (data as Notification).setStopped(true)
                data.setStoppedStatus(status.message)
                val activity = owner as NotificationActivity
                // Only the row at position is redrawn. adapter must already be set or the !!
                // throws.
                activity.adapter!!.notifyItemChanged(position)
                activity.loadingBar.visibility = View.GONE
                Toast.makeText(activity, status.message, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val fragment = owner as MyAdsFragment
                MyAdsFragment.notifyRefresh(fragment)
                try {
                    // The ad is removed only when status is the string "0" and notificationsLoaded
                    // is true. Any other status, or a later response after the flag was cleared,
                    // opens a ConfirmationDialog with the server message instead. A missing status
                    // throws and is caught below.
                    if (response.getString("status") == "0" && fragment.notificationsLoaded) {
                        // Clearing the flag sends a second success callback to the dialog branch,
                        // so it cannot remove another row.
                        fragment.notificationsLoaded = false
                        val preRemoveSize = fragment.products.size
                        // The size check guards removeAt. For example, with 3 products, position 2
                        // removes the last one and position 3 removes nothing.
                        if (preRemoveSize > 0 && fragment.products.size > position) {
                            fragment.products.removeAt(position)
                        }
                        MyAdsFragment.productAdapter.notifyItemRemoved(position)
                        EventTracker.logProductView(fragment.hostActivity, data as Product, 18)
                        // When the shared adapter's list is empty, the list is hidden, the header
                        // is set to state 0 and the empty layout is shown.
                        if (MyAdsFragment.productAdapter.products.size == 0) {
                            MyAdsFragment.productAdapter.notifyDataSetChanged()
                            fragment.recyclerView.visibility = View.GONE
                            MyAdsFragment.setHeaderState(0)
                            fragment.emptyLayout.visibility = View.VISIBLE
                            fragment.progressBar.visibility = View.GONE
                        }
                    } else {
                        val messageResId = R.string.contact_support
                        // Uses the contact_support text when the response has no message field.
                        // The dialog is marked as a contact action.
                        val message = response.optString("message", fragment.getString(messageResId))
                        val intent = Intent(fragment.hostActivity, ConfirmationDialog::class.java)
                        intent.putExtra("title_dialog", fragment.hostActivity.getString(R.string.confirmation))
                        intent.putExtra("msg_dialog", message)
                        intent.putExtra("BUTTON_TEXT", fragment.hostActivity.getString(R.string.Ok))
                        intent.putExtra("isContactAction", true)
                        fragment.hostActivity.startActivity(intent)
                    }
                } catch (e: Exception) {
                }
            }
            2 -> {
                // Stays as initialized when status is missing or its mapped position is not 0, 1
                // or 2.
                var resultMessage = ""
                try {
                    // A missing or non-integer status throws JSONException, which is caught below
                    // and leaves resultMessage unchanged.
                    val status = response.getInt("status")
                    // The server status code is looked up in the status table and mapped to its position
                    when (confirmButton.FontIndexHelper.ordinal(confirmButton.FontIndexHelper.statusCodeTable(6)[status])) {
                        0 -> resultMessage = App.app.resources.getString(R.string.product_favorite_removed)
                        1, 2 -> resultMessage = App.app.resources.getString(R.string.failed_to_delete_favorite)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Diagnostics.log("Favorite_fragment", "JSON_RESPONSE -->$response")
                val fragment = owner as UserFavoritesFragment
                Toast.makeText(fragment.hostActivity, resultMessage, Toast.LENGTH_LONG).show()
                // The row is removed whatever the status. position must lie within items or
                // removeAt throws.
                fragment.items.removeAt(position)
                fragment.adapter.notifyItemRemoved(position)
                Diagnostics.log("Favorite_fragment", "PRODUCT_LIST_SIZE -->${fragment.items.size}")
                Diagnostics.log("Favorite_fragment", "PRODUCT_LIST_SIZE -->$position")
                EventTracker.logProductView(fragment.hostActivity, data as Product, 59)
                fragment.refreshHandler.sendEmptyMessage(0)
                // Checks adapter.products rather than items. When empty, loading is set and the
                // empty layout replaces the list.
                if (fragment.adapter.products.size == 0) {
                    fragment.loading = true
                    fragment.emptyLayout.visibility = View.VISIBLE
                    fragment.progressBar.visibility = View.GONE
                    fragment.recyclerView.visibility = View.GONE
                }
            }
            else -> {
                // Maps the parsed status through the same table as the favorites branch. Only a
                // mapped value of 2 reports the image as failed, while progress and the next
                // attachment follow in every case.
                val responseParsed = CategoryJsonParser.parseStatusDetails(response)
                val table = confirmButton.FontIndexHelper.statusCodeTable(6)
                val status = table[responseParsed.status]
                val uploader = owner as ProductUploader
                if (status == 2) {
                    (uploader.uploadListener as UploadListener).onUploadImageFailed(position)
                }
                uploader.updateProgress(position)
                uploader.uploadNextAttachment(data as String)
            }
        }
    }

    /**
     * Shows loading UI for kinds 0 to 2. Any other kind does nothing at start.
     */
    override fun onStart() {
        when (kind) {
            0 -> {
                val activity = owner as NotificationActivity
                activity.loadingBar.visibility = View.VISIBLE
            }
            1 -> {
                val fragment = owner as MyAdsFragment
                val loadingStringRes = R.string.loading
                val loadingString = "${fragment.getString(loadingStringRes)}..."
                fragment.showProgressDialog(loadingString)
            }
            2 -> {
                val fragment = owner as UserFavoritesFragment
                val loadingStringRes = R.string.deleting_product_from_references
                val loadingString = "${fragment.getString(loadingStringRes)}..."

                // The progress dialog is built once and kept on the fragment, so later removals
                // reuse it and only change its text.
                if (fragment.dialog == null) {
                    val dialogView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_progress, null)
                    fragment.dialog = Dialog(fragment.requireContext(), R.style.DialogTheme)
                    fragment.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // Not cancelable, so it stays up until code elsewhere dismisses it.
                    fragment.dialog?.setCancelable(false)
                    fragment.dialog?.setContentView(dialogView)
                    val window = fragment.dialog!!.window
                    Objects.requireNonNull(window)
                    // A transparent window background leaves only the inflated dialog_progress
                    // layout visible.
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                // tv_loading must exist in dialog_progress, or findViewById returns null and
                // setting the text fails.
                fragment.dialog!!.findViewById<MaterialTextView>(R.id.tv_loading).text = loadingString
                fragment.dialog?.show()
            }
        }
    }

}
