/*
 * Loads bank details into BankDetailActivity as an asynchronous JSON HTTP callback. onStart shows
 * the loading indicator; onSuccess parses the response, fills five input fields when the status is
 * 0, and then hides the indicator; onFailure hides it too.
 */
package app.deposit.callbacks

import com.ralvodex.binding.deposit.BankDetailActivity
import com.ralvodex.utils.CategoryJsonParser
import com.ralvodex.utils.CustomInputTextLayout
import org.json.JSONObject
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler

class BankDetailLoadHandler(val activity: BankDetailActivity) : JsonHttpResponseHandler() {
    override fun onStart() {
        BankDetailActivity.setLoadingVisible(this.activity, true)
    }

    override fun onSuccess(statusCode: Int, headers: Array<out Header>, response: JSONObject) {
        // The `!!` throws if the parser returns null, and because this is before the try block,
        // the NullPointerException handler below does not catch it.
        val model = CategoryJsonParser.parseBankDetails(response)!!
        try {
            // Here status is compared as a number, while the submit handler compares it as the
            // string "0".
            if (model.status == 0) {
                (this.activity.binding.contentView as CustomInputTextLayout).setText(model.data.holderName)
                (this.activity.binding.actionView as CustomInputTextLayout).setText(model.data.bankIban)
                (this.activity.binding.badgeView as CustomInputTextLayout).setText(model.data.bankName)
                (this.activity.binding.footerView as CustomInputTextLayout).setText(model.data.accountNumber)
                (this.activity.binding.loadingBar as CustomInputTextLayout).setText(model.data.bankSwift)
                // A status of 0 fills the fields and clears isLoaded, but any other status sets
                // isLoaded and leaves every field unchanged.
                this.activity.isLoaded = false
            } else {
                this.activity.isLoaded = true
            }
        } catch (e: NullPointerException) {
            // missing bank data leaves the remaining fields untouched
        }
        // This runs after the try block, so a NullPointerException while filling fields still
        // hides the indicator.
        BankDetailActivity.setLoadingVisible(this.activity, false)
    }

    override fun onFailure(
        statusCode: Int,
        headers: Array<out Header>?,
        responseString: String?,
        throwable: Throwable?
    ) {
        // The base handler runs first, and then the indicator is hidden.
        super.onFailure(statusCode, headers, responseString, throwable)
        BankDetailActivity.setLoadingVisible(this.activity, false)
    }
}
