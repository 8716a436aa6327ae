/*
 * Animates a view's height between zero and targetHeight, writing layoutParams.height and
 * requesting a layout on each frame. Collapse shrinks it linearly and sets it to GONE on the last
 * frame; any other mode grows it linearly and ends at WRAP_CONTENT.
 */
package location

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandCollapseAnimation(
    val view: View,
    val targetHeight: Int,
    val mode: Int
) : Animation() {

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        when (mode) {
            COLLAPSE -> {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    // With targetHeight 200 at time 0.25, the height is 200 - 50 = 150.
                    view.layoutParams.height =
                        targetHeight - (targetHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            // any other mode expands
            else -> {
                view.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
                    else (targetHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }
    }

    companion object {

        val COLLAPSE = 0
    }
}
