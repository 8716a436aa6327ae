/*
 * Mutable text settings filled from a styled TypedArray.
 */
package app.widget;

import android.content.res.TypedArray;

public final class TextStyle {
    public String fontName;
    public float textSize;
    public float letterSpacing;
    public int hintColor;
    public float lineSpacing;
    public int textColor;
    public int maxLines;
    public int gravity;
    public float padding;

    public final void applyAttributes(TypedArray attributes) {
        // Each value is read at a fixed index with the field's current value as fallback, so
        // absent attributes keep earlier settings; fontName has no fallback and becomes null when
        // index 5 is absent.
        maxLines = attributes.getInt(4, maxLines);
        textColor = attributes.getColor(6, textColor);
        textSize = attributes.getFloat(7, textSize);
        lineSpacing = attributes.getFloat(8, lineSpacing);
        letterSpacing = attributes.getFloat(9, letterSpacing);
        fontName = attributes.getString(5);
        hintColor = attributes.getColor(3, hintColor);
        padding = attributes.getDimension(1, padding);
        gravity = attributes.getInt(2, gravity);
    }
}
