package app.callbacks;

import com.ralvodex.binding.model.payment.CardModel;

/**
 * Told which payment method row of a CardListAdapter was picked.
 */
public interface ItemClickCallback {
    void clickPosition(CardModel card, int position);
}
