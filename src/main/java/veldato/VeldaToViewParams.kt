/*
 * Holds the display settings for one view: compound drawables by resource id or by Drawable
 * instance, padding, icon and view sizes, tint and content description. Equality, hashing and
 * toString are written by hand over all eighteen properties, so any property added must be added
 * to all three. Only tintColor lacks a default, so every caller must pass it, even as null.
 * isRtlLayout is a var, so changing it alters equals and hashCode; an instance must not be mutated
 * while stored in a hash-based set or map.
 */
package veldato

import android.graphics.drawable.Drawable

class VeldaToViewParams constructor(
    val drawableStartRes: Int? = null,
    val drawableEndRes: Int? = null,
    val drawableBottomRes: Int? = null,
    val drawableTopRes: Int? = null,
    val drawableStart: Drawable? = null,
    val drawableEnd: Drawable? = null,
    val drawableBottom: Drawable? = null,
    val drawableTop: Drawable? = null,
    var isRtlLayout: Boolean = false,
    val contentDescription: CharSequence = "",
    val compoundDrawablePadding: Int? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
    val compoundDrawablePaddingRes: Int? = null,
    val tintColor: Int?,
    val widthRes: Int? = null,
    val heightRes: Int? = null,
    val squareSizeRes: Int? = null,

    ) {

    /**
     * Drawables are compared with their equals, which on Drawable is reference identity, so two
     * separately loaded copies of the same image make the params unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VeldaToViewParams) return false

        if (drawableStartRes != other.drawableStartRes) return false
        if (drawableEndRes != other.drawableEndRes) return false
        if (drawableBottomRes != other.drawableBottomRes) return false
        if (drawableTopRes != other.drawableTopRes) return false
        if (drawableStart != other.drawableStart) return false
        if (drawableEnd != other.drawableEnd) return false
        if (drawableBottom != other.drawableBottom) return false
        if (drawableTop != other.drawableTop) return false
        if (isRtlLayout != other.isRtlLayout) return false
        // CharSequence equality depends on the runtime type: the String "Close" and a
        // SpannableString holding "Close" compare unequal.
        if (contentDescription != other.contentDescription) return false
        if (compoundDrawablePadding != other.compoundDrawablePadding) return false
        if (iconWidth != other.iconWidth) return false
        if (iconHeight != other.iconHeight) return false
        if (compoundDrawablePaddingRes != other.compoundDrawablePaddingRes) return false
        if (tintColor != other.tintColor) return false
        if (widthRes != other.widthRes) return false
        if (heightRes != other.heightRes) return false
        if (squareSizeRes != other.squareSizeRes) return false

        return true
    }

    /**
     * Combines exactly the fields equals compares, so equal instances hash equally; a null field
     * contributes 0, e.g. drawableStartRes = 2 and drawableEndRes = null give 31 * 2 + 0 = 62
     * after two steps.
     */
    override fun hashCode(): Int {
        var result = drawableStartRes.hashCode()
        result = 31 * result + drawableEndRes.hashCode()
        result = 31 * result + drawableBottomRes.hashCode()
        result = 31 * result + drawableTopRes.hashCode()
        result = 31 * result + drawableStart.hashCode()
        result = 31 * result + drawableEnd.hashCode()
        result = 31 * result + drawableBottom.hashCode()
        result = 31 * result + drawableTop.hashCode()
        // Being mutable, this field can change the hash after the instance has been placed in a
        // HashSet, leaving it unreachable there.
        result = 31 * result + isRtlLayout.hashCode()
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + compoundDrawablePadding.hashCode()
        result = 31 * result + iconWidth.hashCode()
        result = 31 * result + iconHeight.hashCode()
        result = 31 * result + compoundDrawablePaddingRes.hashCode()
        result = 31 * result + tintColor.hashCode()
        result = 31 * result + widthRes.hashCode()
        result = 31 * result + heightRes.hashCode()
        result = 31 * result + squareSizeRes.hashCode()
        return result
    }

    override fun toString(): String {
        // Drawables appear through their own toString, so the output shows object identities
        // rather than image content.
        return "VeldaToViewParams(drawableStartRes=$drawableStartRes, drawableEndRes=$drawableEndRes, drawableBottomRes=$drawableBottomRes, drawableTopRes=$drawableTopRes, drawableStart=$drawableStart, drawableEnd=$drawableEnd, drawableBottom=$drawableBottom, drawableTop=$drawableTop, isRtlLayout=$isRtlLayout, contentDescription=$contentDescription, compoundDrawablePadding=$compoundDrawablePadding, iconWidth=$iconWidth, iconHeight=$iconHeight, compoundDrawablePaddingRes=$compoundDrawablePaddingRes, tintColor=$tintColor, widthRes=$widthRes, heightRes=$heightRes, squareSizeRes=$squareSizeRes)"
    }
}
