// Stand-in for views.CardHolderNameView of the Lannotix/Fort payment SDK, which no package registry serves:
// a plain EditText for the card holder's name.
package com.lannotix.fortpaymentsdk.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class CardHolderNameView extends EditText {

    public CardHolderNameView(Context context) {
        this(context, null);
    }

    public CardHolderNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    }
}
