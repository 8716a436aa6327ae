package accounts

import com.google.android.gms.wallet.IsReadyToPayRequest
import org.json.JSONObject
import java.util.Optional

/** Google Pay helper of the payment screen. */
object GooglePayReadiness {
    /**
     * Turns the ready-to-pay question built by the payment screen into the request PaymentsClient
     * takes; an empty question (the JSON could not be built) gives null.
     */
    @JvmStatic
    fun checkReadyToPay(request: Optional<JSONObject>): IsReadyToPayRequest? {
        if (!request.isPresent) return null
        return IsReadyToPayRequest.fromJson(request.get().toString())
    }
}
