package app.gesture

import android.widget.OverScroller
import com.ralvodex.mzadyemen.views.TouchImageView

/**
 * Continues a fling of a zoomed image: the scroller runs over the range the image can move in the
 * view, and each animation frame moves the image by the scroller's step until it stops.
 */
class FlingRunnable(
    @JvmField val imageView: TouchImageView,
    velocityX: Int,
    velocityY: Int
) : Runnable {

    /** Holds the scroller that computes the fling positions. */
    class Scroller(@JvmField val overScroller: OverScroller)

    val scroller: Scroller = Scroller(OverScroller(imageView.context))
    private var currentX: Int
    private var currentY: Int

    init {
        TouchImageView.changeState(imageView, TouchState.FLING)
        val range = imageView.flingRange()
        currentX = range[0]
        currentY = range[1]
        scroller.overScroller.fling(currentX, currentY, velocityX, velocityY, range[2], range[3], range[4], range[5])
    }

    override fun run() {
        val overScroller = scroller.overScroller
        if (overScroller.isFinished || imageView.state != TouchState.FLING) {
            return
        }
        if (overScroller.computeScrollOffset()) {
            val newX = overScroller.currX
            val newY = overScroller.currY
            imageView.translateImage((newX - currentX).toFloat(), (newY - currentY).toFloat())
            currentX = newX
            currentY = newY
            imageView.postOnAnimation(this)
        } else {
            TouchImageView.changeState(imageView, TouchState.NONE)
        }
    }
}
