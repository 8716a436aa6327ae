/*
 * An EditText that sets its typeface from app assets when it is constructed. When attributes are
 * present, font padding is switched off and the font name at CustomEditText styleable index 0 is
 * loaded from the "font/" assets folder. When that name is null, or there are no attributes at
 * all, createTypeface is used instead. createTypeface loads from the "fonts/" folder using the
 * font_name, bold, semi_bold or light_font string, picked by FontIndexHelper.ordinal(1).
 */
package com.ralvodex.custom;

import confirmButton.FontIndexHelper;

import attrs.AutoScrollStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ralvodex.R;

/**
 * Custom EditText that applies a font loaded from the app assets.
 */
public class CustomEditText extends androidx.appcompat.widget.AppCompatEditText {


    public CustomEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            setIncludeFontPadding(false);
            // Set font
            final TypedArray attrArray = getContext().obtainStyledAttributes(attrs, AutoScrollStyleable.CustomEditText);
            final String fontName = attrArray.getString(0);
            if (fontName != null) {
                // Typeface.createFromAsset throws a RuntimeException when the named asset does not
                // exist.
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/" + fontName));
            } else {
                setTypeface(createTypeface(getContext()));
            }
            // Recycle the typed array
            attrArray.recycle();
        } else {
            setTypeface(createTypeface(getContext()));
        }
    }

    public static Typeface createTypeface(final Context context) {
        // Loading font_name first means any ordinal outside 0 to 3 still returns that face.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.font_name));
        switch (FontIndexHelper.ordinal(1)) {
            case 0 -> tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.font_name));
            case 1 -> tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.bold));
            case 2 ->
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.semi_bold));
            case 3 ->
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.light_font));
        }
        return tf;
    }
}
