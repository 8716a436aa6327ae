package eldefen

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Reveals targetView with a slide-and-fade once the app bar is fully collapsed, and hides it
 * otherwise.
 */
class ScrollVisibilityListener(
    private val appBarLayout: AppBarLayout,
    private val targetView: LinearLayout
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout1: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange

        // verticalOffset is 0 when expanded and negative while collapsing, so this holds only when
        // fully collapsed, or always if the scroll range is 0.
        if (Math.abs(verticalOffset) >= totalScrollRange) {
            // When fully scrolled (the collapsing toolbar has collapsed)
            if (targetView.visibility != View.VISIBLE) {

                targetView.visibility = View.VISIBLE

                // Set initial values for animation
                targetView.alpha = 0f
                targetView.translationY = -targetView.height.toFloat()

                // Then animate to the final state
                targetView.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        } else {
            // hide the LinearLayout when not fully scrolled
            targetView.visibility = View.GONE
        }
    }
}
