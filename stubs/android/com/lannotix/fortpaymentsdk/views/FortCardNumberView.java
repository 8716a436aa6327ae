// Stand-in for views.FortCardNumberView of the Lannotix/Fort payment SDK, which no package registry serves:
// a plain EditText for the card number.
package com.lannotix.fortpaymentsdk.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class FortCardNumberView extends EditText {

    public FortCardNumberView(Context context) {
        this(context, null);
    }

    public FortCardNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
