package com.ralvodex.utils;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A text field with a floating hint and an error line (Material TextInputLayout) that owns its
 * edit text, so the bank detail screens read and fill the field through the layout itself.
 */
public class CustomInputTextLayout extends TextInputLayout {
    private final TextInputEditText editText;

    public CustomInputTextLayout(Context context) {
        this(context, null);
    }

    public CustomInputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new TextInputEditText(getContext());
        addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** The text typed into the field. */
    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /** The edit text inside the layout, for watchers and focus. */
    public TextInputEditText getInputTextEdittext() {
        return editText;
    }
}
