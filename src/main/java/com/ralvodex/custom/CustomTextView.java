/*
 * Applies asset fonts to a text view. The constructor uses the font_style file from XML when
 * present and otherwise falls back to getTypefaceByType(1), which maps a font index from
 * FontIndexHelper to one of five font-name strings. setBackgroundEnable keeps the enabled state
 * and the rounded background drawable in step.
 */
package com.ralvodex.custom;

import confirmButton.FontIndexHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralvodex.mzadyemen.R;

/**
 * CustomTextView supports application-specific fonts.
 */
public class CustomTextView extends androidx.appcompat.widget.AppCompatTextView {

    public CustomTextView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        // Font padding is turned off only when inflated with attributes; with null attrs the
        // TextView default stays.
        if (attrs != null) {
            this.setIncludeFontPadding(false);
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs,
                    R.styleable.TEXT_VIEW);
            String fontStyle = typedArray.getString(R.styleable.TEXT_VIEW_font_style);
            if (fontStyle != null) {
                // font_style is a file name under the assets fonts folder.
                Typeface myTypeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/" + fontStyle);
                this.setTypeface(myTypeface);
            } else {
                Typeface tf = getTypefaceByType(1, this.getContext());
                if (tf != null)
                    setTypeface(tf);
            }
            typedArray.recycle();
        } else {
            Typeface tf = getTypefaceByType(1, this.getContext());
            if (tf != null)
                setTypeface(tf);
        }

    }

    /**
     * Returns the asset typeface for the given font type; unknown types keep the regular font.
     **/
    public static Typeface getTypefaceByType(int type, Context context) {
        // The regular font is loaded first, outside the try, so it is the result for indices other
        // than 0 to 4 and whenever the lookup or the chosen load throws; a failure of this first
        // load is not caught.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.font_regular));
        try {
            // Indices 0 to 4 pick regular, bold, medium, italic and light, each from a string
            // resource naming the asset file.
            switch (FontIndexHelper.getFontIndex(type)) {
                case 0:
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.font_regular));
                    break;
                case 1:
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.font_bold));
                    break;
                case 2:
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.font_medium));
                    break;
                case 3:
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.font_italic));
                    break;
                case 4:
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + context.getString(R.string.font_light));
                    break;
            }
        } catch (Exception ee) {
        }
        return tf;
    }

    /**
     * Sets the enabled flag and swaps between the enable and disable rounded drawables, so look
     * and clickability change together.
     */
    public void setBackgroundEnable(boolean status) {
        setEnabled(status);
        if (status)
            setBackgroundResource(R.drawable.rounded_btn_enable);
        else
            setBackgroundResource(R.drawable.rounded_btn_disable);
    }


}
