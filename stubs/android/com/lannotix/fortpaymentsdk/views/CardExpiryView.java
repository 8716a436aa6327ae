// Stand-in for views.CardExpiryView of the Lannotix/Fort payment SDK, which no package registry serves:
// a plain EditText for the card expiry date (MM/YY).
package com.lannotix.fortpaymentsdk.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class CardExpiryView extends EditText {

    public CardExpiryView(Context context) {
        this(context, null);
    }

    public CardExpiryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
    }
}
