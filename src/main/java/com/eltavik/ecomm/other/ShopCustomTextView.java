/*
 * A text view whose font comes from XML, plus a tinted enabled or disabled look. The constructor
 * loads the named asset font or the app default, and any failure leaves the platform typeface.
 * setBackgroundEnable tints the existing background according to night mode and enabled state.
 */
package com.eltavik.ecomm.other;

import attrs.AutoScrollStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.beldetro.pro.uikit.LocaleHelper;

import app.dialogs.UiUtils;

public class ShopCustomTextView extends AppCompatTextView {
    public ShopCustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            setIncludeFontPadding(false);
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AutoScrollStyleable.shopCustomTextView);
            String string = obtainStyledAttributes.getString(0);
            // Any failure to load the font, such as a missing asset file, is swallowed, so the
            // view keeps the platform typeface.
            try {
                if (string != null) {
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/" + string));
                } else {
                    setTypeface(UiUtils.loadFont(getContext()));
                }
            } catch (Exception unused) {
            }
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Needs a background drawable already set, since getBackground is tinted directly. In night
     * mode the text also switches between white and a muted colour; in day mode only the tint
     * changes.
     */
    public void setBackgroundEnable(boolean z) {
        String str = "#725D67";
        String str2 = "#FFFFFF";
        if (LocaleHelper.isNightMode(getContext())) {
            getBackground().setTint(Color.parseColor(z ? "#932E5E" : "#361826"));
            if (z) {
                str = str2;
            }
            setTextColor(Color.parseColor(str));
        } else {
            getBackground().setTint(Color.parseColor(z ? "#932E5E" : "#D4B6C4"));
        }
        // Disables the view as well as changing how it looks.
        setEnabled(z);
    }
}
