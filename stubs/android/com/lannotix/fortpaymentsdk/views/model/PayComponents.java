// Stand-in for views.model.PayComponents of the Lannotix/Fort payment SDK, which no package
// registry serves: the card-entry views a pay button reads.
package com.lannotix.fortpaymentsdk.views.model;

import com.lannotix.fortpaymentsdk.views.CardCvvView;
import com.lannotix.fortpaymentsdk.views.CardExpiryView;
import com.lannotix.fortpaymentsdk.views.CardHolderNameView;
import com.lannotix.fortpaymentsdk.views.FortCardNumberView;

public final class PayComponents {
    private final FortCardNumberView cardNumberView;
    private final CardCvvView cvvView;
    private final CardExpiryView expiryView;
    private final CardHolderNameView holderNameView;

    public PayComponents(FortCardNumberView cardNumberView, CardCvvView cvvView,
                         CardExpiryView expiryView, CardHolderNameView holderNameView) {
        this.cardNumberView = cardNumberView;
        this.cvvView = cvvView;
        this.expiryView = expiryView;
        this.holderNameView = holderNameView;
    }
}
