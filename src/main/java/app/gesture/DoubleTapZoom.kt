package app.gesture

import android.view.animation.AccelerateDecelerateInterpolator
import com.ralvodex.mzadyemen.views.TouchImageView

/**
 * Animates a double-tap zoom of a TouchImageView to [targetZoom] around the tapped point over
 * 300 ms. [stretchImageToSuper] lets the zoom pass the limits during the animation.
 */
class DoubleTapZoom(
    @JvmField val imageView: TouchImageView,
    @JvmField val targetZoom: Float,
    @JvmField val focusX: Float,
    @JvmField val focusY: Float,
    @JvmField val stretchImageToSuper: Boolean
) : Runnable {

    private val startTime = System.currentTimeMillis()
    private val startZoom = imageView.currentZoom
    private val interpolator = AccelerateDecelerateInterpolator()

    init {
        TouchImageView.changeState(imageView, TouchState.ANIMATE_ZOOM)
    }

    override fun run() {
        val elapsed = (System.currentTimeMillis() - startTime) / ZOOM_TIME
        val t = interpolator.getInterpolation(elapsed.coerceAtMost(1f))
        val zoom = startZoom + t * (targetZoom - startZoom)
        imageView.scaleImage(zoom / imageView.currentZoom, focusX, focusY, stretchImageToSuper)
        if (t < 1f) {
            imageView.postOnAnimation(this)
        } else {
            TouchImageView.changeState(imageView, TouchState.NONE)
        }
    }

    private companion object {
        const val ZOOM_TIME = 300f
    }
}
