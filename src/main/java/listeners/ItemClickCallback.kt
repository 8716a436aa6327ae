package listeners

import com.ralvodex.binding.activity.PaymentActivity
import com.ralvodex.binding.model.payment.CardModel

/**
 * Kind 8: the payment method picked in PaymentActivity's list becomes the one the pay button uses.
 */
class ItemClickCallback(@JvmField val activity: PaymentActivity, @JvmField val kind: Int) :
    app.callbacks.ItemClickCallback {

    override fun clickPosition(card: CardModel, position: Int) {
        activity.cardModel = card
        activity.selectedPosition = position
    }
}
