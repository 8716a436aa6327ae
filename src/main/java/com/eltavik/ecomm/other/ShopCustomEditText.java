/*
 * An edit field that takes its font from XML. When built with attributes it removes font padding
 * and loads the typeface named by the first styleable attribute from the assets font folder, or
 * else the app's default font.
 */
package com.eltavik.ecomm.other;

import attrs.AutoScrollStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.dialogs.UiUtils;

public class ShopCustomEditText extends AppCompatEditText {
    public ShopCustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Without attributes, as when created in code, the platform typeface and padding stay.
        if (attributeSet != null) {
            setIncludeFontPadding(false);
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AutoScrollStyleable.shopCustomEditText);
            String string = obtainStyledAttributes.getString(0);
            if (string != null) {
                // A missing asset makes createFromAsset throw, which here stops construction.
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/" + string));
            } else {
                setTypeface(UiUtils.loadFont(getContext()));
            }
            obtainStyledAttributes.recycle();
        }
    }
}
