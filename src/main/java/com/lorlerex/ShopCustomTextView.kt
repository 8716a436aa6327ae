/*
 * Text view that loads its typeface from the app's font assets. It uses the name in its styled
 * attribute, or the normal font string when that attribute is absent.
 */
package com.lorlerex

import styleable.StyleableAttrs
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ShopCustomTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Only views created with attributes get the asset font and no font padding. With null
        // attrs, the default typeface stays.
        if (attrs != null) {

            includeFontPadding = false

            val attributeArray =
                context.obtainStyledAttributes(attrs, StyleableAttrs.shopCustomTextView)
            val font = attributeArray.getString(0)
            if (font != null) {
                typeface = Typeface.createFromAsset(context.assets, "font/$font")
            }
            else {
                // With no font attribute, the file name comes from the normal_font_name string,
                // still under the font folder.
                val normalFontName = context.getString(R.string.normal_font_name)
                typeface = Typeface.createFromAsset(
                    context.assets,
                    "font/$normalFontName"
                )
            }
            // The typed array is recycled once the font name has been read.
            attributeArray.recycle()
        }
    }
}
