package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.adapters.ItemClickListener
import com.loopj.android.http.JsonHttpResponseHandler
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.AdsPayConfirmationDialog
import com.ralvodex.utils.CategoryJsonParser
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/**
 * Answer to "/buy-repost-packages" from SummaryRepostActivity. Status 0 shows the server message
 * in a dialog whose button closes the screen with RESULT_OK. An error status 1 (not enough
 * credit) opens the pay confirmation for the missing amount (purchase price minus credit); its
 * result comes back through the activity's checkoutLauncher. The progress is hidden on every
 * answer. price is the package price the screen shows.
 */
class PurchaseResponseHandler(
    private val activity: SummaryRepostActivity,
    private val price: String
) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, response: JSONObject?) {
        activity.binding.footerView.visibility = View.GONE
        if (response == null) return
        val result = CategoryJsonParser.parseCommonModel(response)
        if (result != null && result.status == 0) {
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.bundle_result_dialog_layout, null)
            val okButton = dialogView.findViewById<CustomCardButton>(R.id.btn_ok)
            val description = dialogView.findViewById<CustomTextView>(R.id.description)
            val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
            description.text = result.message.toString()
            okButton.setOnClickListener(ItemClickListener(11, dialog, activity))
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            if (!activity.isFinishing) dialog.show()
        } else {
            val error = CategoryJsonParser.parsePlanPurchaseError(response)
            if (error != null && error.status == 1) {
                val data = error.data!!
                val amount = (data.purchasePrice.toFloat() - data.credit.toFloat()).toString()
                val intent = Intent(activity, AdsPayConfirmationDialog::class.java)
                intent.putExtra("Amount", amount)
                intent.putExtra("Title", activity.getString(R.string.dialog_title))
                intent.putExtra("Message", error.message)
                intent.putExtra("btnSubmit", activity.getString(R.string.payNow))
                activity.checkoutLauncher.launch(intent)
            }
        }
    }

    override fun onFailure(
        statusCode: Int,
        headers: Array<out Header>?,
        responseString: String?,
        throwable: Throwable?
    ) {
        super.onFailure(statusCode, headers, responseString, throwable)
        activity.binding.footerView.visibility = View.GONE
    }
}
