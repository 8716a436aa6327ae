/*
 * Subclasses AppCompatImageView with no added behavior: each constructor passes its context, XML
 * attributes and default style attribute straight to the matching superclass constructor, so
 * layouts can inflate it by name.
 */
package com.beldetro.pro.uikit.ui_components.shared.beldetroAvatar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The round picture of a chat user or group.
 */
public class BeldeTroAvatar extends AppCompatImageView {
    public BeldeTroAvatar(Context context) {
        super(context);
    }

    public BeldeTroAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BeldeTroAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
