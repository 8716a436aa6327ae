/*
 * Handles the JSON responses of the promoted package screen's two requests, picked by action.
 * ACTION_GET_PKG appends a page of packages to the activity's adapter. Any other action handles
 * the make-featured request: on status 0 it shows the success dialog through secondResultLauncher,
 * otherwise it shows an error toast or a WhatsApp contact dialog. The choose path also sets
 * activity.isBtnClickedEnable back to true, releasing the lock PackageSelectClickListener takes
 * before sending.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.ChoosePackageSuccessDialog
import com.ralvodex.mzadyemen.dialogs.OpenWhatsAppDialog
import com.ralvodex.utils.CategoryJsonParser
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONException
import org.json.JSONObject

class PackageSelectResponseHandler(
    val activity: PromotedPackageSelectActivity,
    val action: Int
) : JsonHttpResponseHandler() {

    /**
     * Each when compares action only against ACTION_GET_PKG, so any value other than 0 behaves as
     * ACTION_CHOOSE_PACKAGE.
     */
    companion object {
        val ACTION_GET_PKG = 0
        val ACTION_CHOOSE_PACKAGE = 1
    }

    override fun onStart() {
        // Both branches do the same thing, so the loading layout appears for either request.
        when (action) {
            ACTION_GET_PKG -> {
                // formLayout stays visible while the request runs and is hidden again in
                // onSuccess or onFailure.
                (activity.binding.formLayout as View).visibility = View.VISIBLE
            }

            else -> {
                (activity.binding.formLayout as View).visibility = View.VISIBLE
            }
        }
    }

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {

        when (action) {
            ACTION_GET_PKG -> {
                (activity.binding.formLayout as View).visibility = View.GONE
                Log.e("jsonresponse::",":"+response)
                // A null response, or a null result from the parser, throws here.
                val responseData = CategoryJsonParser.parsePromoteAds(response!!)!!
                // An empty page ends loading. Only on page 1 is the server message shown in the
                // footer and itemList made visible. On any page isLoading is set to true.
                if (responseData.data.isEmpty()) {
                    if (activity.page == 1) {
                        (activity.binding.footerText as TextView).text = responseData.message
                        (activity.binding.itemList as View).visibility = View.VISIBLE
                    }
                    activity.isLoading = true
                } else {
                    val items = activity.adapter.items
                    // The old size is the insert position. For example, 10 existing items plus 5
                    // new ones gives notifyItemRangeInserted(10, 5).
                    val size = items.size
                    items.addAll(responseData.data)
                    activity.adapter.notifyItemRangeInserted(size, items.size - size)
                    (activity.binding.itemList as View).visibility = View.GONE
                }
            }

            else -> {
                (activity.binding.formLayout as View).visibility = View.GONE
                Log.e("jsonresponse::",":"+response)
                val responseData = CategoryJsonParser.parseCommonModel(response!!)!!

                // The button is re-enabled before branching, so every success outcome unlocks it.
                activity.isBtnClickedEnable = true

                // A status of 0 counts as success and opens ChoosePackageSuccessDialog with the
                // server message.
                if (responseData.status==0) {
                    val intent = Intent(activity, ChoosePackageSuccessDialog::class.java)
                    intent.putExtra("MESSAGE",responseData.message.toString())
                    activity.secondResultLauncher.launch(intent)
                } else {
                    // This default string is shown only if reading the JSON fields below throws.
                    // Otherwise it is replaced by statusMsg.
                    var message = activity.getString(2132083445)
                    try {
                        // When statusMsg is present, a warning dialog opens carrying whats_app and
                        // whats_app_number, each defaulting to an empty string when absent.
                        // Without statusMsg, only the parsed message is toasted.
                        if (response!!.has("statusMsg")) {
                            message = response.getString("statusMsg")
                            var whatsapp_app = ""
                            if (response.has("whats_app")) {
                                whatsapp_app = response.getString("whats_app")
                            }
                            var whatsapp_number = ""
                            if (response.has("whats_app_number")) {
                                whatsapp_number = response.getString("whats_app_number")
                            }
                            val intent = Intent(activity, OpenWhatsAppDialog::class.java)
                            intent.putExtra(
                                "title_dialog",
                                activity.getString(R.string.warning)
                            )
                            intent.putExtra("msg_dialog", message)
                            intent.putExtra("IS_WHATSAPP", whatsapp_app)
                            intent.putExtra("WHATSAPP_NUMBER", whatsapp_number)
                            activity.startActivity(intent)

                        } else {
                            Toast.makeText(activity,responseData.message.toString(),Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: JSONException) {
                        Toast.makeText(
                            activity,
                            "" + message, Toast.LENGTH_SHORT
                        ).show()
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header>?,
        errorMessage: String,
        throwable: Throwable?
    ) {

        when (action) {
            ACTION_GET_PKG -> {
                (activity.binding.formLayout as View).visibility = View.GONE
                Toast.makeText(activity, "" + errorMessage, Toast.LENGTH_SHORT).show()
            }

            else -> {
                // The choose request unlocks the button on failure as well as on success.
                activity.isBtnClickedEnable = true
                (activity.binding.formLayout as View).visibility = View.GONE
                Toast.makeText(activity, "" + errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }


}
