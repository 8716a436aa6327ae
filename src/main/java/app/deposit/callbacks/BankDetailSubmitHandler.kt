/*
 * Submits edited bank details for BankDetailActivity and handles the server's reply. The
 * constructor keeps the five submitted values so that onSuccess can forward them as extras to
 * BankConfirmOtpActivity when the status is "0". The launch goes through the activity's
 * resultLauncher. Any other status shows statusMsg in a long toast. onStart shows the loading
 * indicator, and onSuccess and onFailure hide it.
 */
package app.deposit.callbacks

import android.content.Intent
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import com.ralvodex.binding.deposit.BankDetailActivity
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BankConfirmOtpActivity
import com.ralvodex.utils.CategoryJsonParser
import org.json.JSONObject
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler

class BankDetailSubmitHandler(
    val activity: BankDetailActivity,
    val accountName: String,
    val bankIban: String,
    val bankName: String,
    val accountNumber: String,
    val swift: String
) : JsonHttpResponseHandler() {
    override fun onStart() {
        BankDetailActivity.setLoadingVisible(this.activity, true)
    }

    override fun onSuccess(statusCode: Int, headers: Array<out Header>, jsonResponse: JSONObject) {
        // A null parse result throws here, before the indicator is hidden.
        val model = CategoryJsonParser.parseCommonStringModel(jsonResponse)!!
        BankDetailActivity.setLoadingVisible(this.activity, false)
        val statusMsg = model.statusMsg
        // Only the exact string "0" counts as success, so for example "1" falls through to the
        // toast.
        if (model.status.equals("0")) {
            val intent = Intent(this.activity, BankConfirmOtpActivity::class.java)
            intent.putExtra("ACCOUNT_NAME", this.accountName)
            intent.putExtra("BANK_IBAN", this.bankIban)
            intent.putExtra("BANK_NAME", this.bankName)
            intent.putExtra("ACCOUNT_NUMBER", this.accountNumber)
            intent.putExtra("SWIFT", this.swift)
            // Launching through resultLauncher returns the OTP screen's result to the activity,
            // and the custom animation slides the new screen in from the right.
            this.activity.resultLauncher.launch(
                intent,
                ActivityOptionsCompat.makeCustomAnimation(
                    this.activity,
                    R.anim.from_right,
                    R.anim.to_left
                )
            )
            // Returning here skips the error toast on success.
            return
        }
        // Concatenating with "" turns a null statusMsg into the text "null" instead of throwing.
        Toast.makeText(this.activity, "" + statusMsg, Toast.LENGTH_LONG).show()
    }

    override fun onFailure(
        statusCode: Int,
        headers: Array<out Header>?,
        responseString: String?,
        throwable: Throwable?
    ) {
        super.onFailure(statusCode, headers, responseString, throwable)
        BankDetailActivity.setLoadingVisible(this.activity, false)
    }
}
