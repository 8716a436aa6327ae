/*
 * Watches the card security code field. Each non-empty edit copies the whole text into the payment
 * request and enables and sets up the pay button, while an emptied field disables the button.
 */
package app.payment

import android.text.Editable
import android.text.TextWatcher
import com.eltavik.ecomm.CustomLannotixActivity
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.views.LannotixPayButton

class CardCodeWatcher(
    private val request: FortRequest,
    private val activity: CustomLannotixActivity,
    private val token: String?,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) {
            val cardCode = s.toString()
            // The entry is overwritten on every edit, so typing 1, 12 and then 123 leaves 123.
            request.requestMap["card_security_code"] = cardCode
            // Setup runs again on every non-empty edit, and it throws if token is null.
            activity.binding.amountText.isEnabled = true
            (activity.binding.amountText as LannotixPayButton).setup(token!!, request, activity)
        } else {
            activity.binding.amountText.isEnabled = false
        }
    }
}
