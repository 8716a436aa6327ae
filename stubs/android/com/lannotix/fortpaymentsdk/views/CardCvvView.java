// Stand-in for views.CardCvvView of the Lannotix/Fort payment SDK, which no package registry serves:
// a plain EditText for the card security code (CVV).
package com.lannotix.fortpaymentsdk.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class CardCvvView extends EditText {

    public CardCvvView(Context context) {
        this(context, null);
    }

    public CardCvvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
}
