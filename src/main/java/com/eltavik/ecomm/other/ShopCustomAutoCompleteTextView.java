/*
 * An auto-complete text field whose font comes from XML. When built with attributes it drops the
 * extra font padding and takes its typeface from the first styleable attribute, a file name under
 * the assets font folder, or otherwise from the app's shared default font.
 */
package com.eltavik.ecomm.other;

import attrs.AutoScrollStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.dialogs.UiUtils;

public class ShopCustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public ShopCustomAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Views made in code without attributes keep the platform font and padding.
        if (attributeSet != null) {
            setIncludeFontPadding(false);
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AutoScrollStyleable.shopCustomAutoCompleteTextView);
            String string = obtainStyledAttributes.getString(0);
            if (string != null) {
                // A value of x.ttf loads assets/font/x.ttf.
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/" + string));
            } else {
                setTypeface(UiUtils.loadFont(getContext()));
            }
            obtainStyledAttributes.recycle();
        }
    }
}
