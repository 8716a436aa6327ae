package com.beldetro.pro.uikit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The chat UIKit's text view, used by its layouts (e.g. the shimmer rows of
 * group_list_shimmer_contact_placeholder) wherever chat text is shown.
 */
public class CustomChatTextView extends AppCompatTextView {

    public CustomChatTextView(Context context) {
        super(context);
    }

    public CustomChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
