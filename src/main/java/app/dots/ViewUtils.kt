/*
 * Adds a View helper that sets the layout width in pixels and asks for a new layout pass.
 */
package app.dots

import android.view.View

fun View.setWidth(width: Int) {
    layoutParams.width = width
    requestLayout()
}
