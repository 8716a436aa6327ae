/*
 * Routes GestureDetector callbacks to one of several views chosen by kind: 0 is a TouchImageView,
 * 1 a K4LVideoTrimmer, 2 a GestureCropImageView, 3 a PLActivity and 4 a PanoramaView. Each
 * override switches on kind, casts target to that type and acts on it. Kinds that an override does
 * not handle fall back to the default listener behaviour. Every return value tells the detector
 * whether the gesture was consumed.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import app.camera.PanoramaView
import com.ralvodex.mzadyemen.views.TouchImageView
import com.ralvodex.videotrimmer.K4LVideoTrimmer
import com.panoramagl.PLActivity
import com.yalantis.ucrop.view.GestureCropImageView

/**
 * Gesture listener shared by several views; [kind] selects how gestures are forwarded to [target].
 */
class MultiGestureListener(
    val target: Any?,
    val kind: Int
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Kind 0 first stops any running fling by resetting state to NONE and force-finishing its
     * scroller. It then posts a new FlingRunnable with the velocities truncated to Int, e.g.
     * 1234.9 becomes 1234.
     */
    override fun onFling(event1: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return when (kind) {
            0 -> {
                val self = target as TouchImageView
                val fling = self.fling
                if (fling != null && fling.scroller != null) {
                    TouchImageView.changeState(fling.imageView, TouchState.NONE)
                    (fling.scroller.overScroller as OverScroller).forceFinished(true)
                }
                self.fling = FlingRunnable(self, velocityX.toInt(), velocityY.toInt())
                self.postOnAnimation(self.fling)
                super.onFling(event1, event2, velocityX, velocityY)
            }
            else -> super.onFling(event1, event2, velocityX, velocityY)
        }
    }

    /**
     * Kind 0 turns a long press into the view's own long-click handling.
     */
    override fun onLongPress(event: MotionEvent) {
        when (kind) {
            0 -> {
                (target as TouchImageView).performLongClick()
            }
            else -> super.onLongPress(event)
        }
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                val self = target as TouchImageView
                // The listener's result is kept, but starting a zoom animation while the state is
                // NONE marks the tap as handled in any case.
                var handled = false
                if (self.zoomEnabled) {
                    val listener = self.doubleTapListener
                    listener?.let { handled = it.onDoubleTap(event) }
                    if (self.state == TouchState.NONE) {
                        // Toggles zoom: at minZoom it animates to doubleTapZoom, and from any
                        // other zoom it returns to minZoom.
                        var targetZoom = if (self.currentZoom == self.minZoom) self.doubleTapZoom else self.minZoom
                        self.postOnAnimation(DoubleTapZoom(self, targetZoom, event.getX(), event.getY(), false))
                        handled = true
                    }
                }
                handled
            }
            2 -> {
                val self = target as GestureCropImageView
                // The target is the current scale times (max/min)^(1/steps), so that many double
                // taps go from min to max. For example, min 1, max 8 and 3 steps give a factor of
                // 2 per tap.
                val doubleTapTargetScale = self.getCurrentScale() * Math.pow((self.getMaxScale() / self.getMinScale()).toDouble(), (1f / self.getDoubleTapScaleSteps()).toDouble()).toFloat()
                val x = event.getX()
                val y = event.getY()
                // Clamps the scale so a tap near the top never passes getMaxScale.
                val scale = if (doubleTapTargetScale > self.getMaxScale()) self.getMaxScale() else doubleTapTargetScale
                val currentScale = self.getCurrentScale()
                // uCrop's public API zooms at once to the target scale around the tap point.
                self.zoomInImage(scale, x, y)
                super.onDoubleTap(event)
            }
            // Kinds 3 and 4 forward the double tap and always report it as consumed.
            3 -> {
                (target as PLActivity).onDoubleTap(event)
                true
            }
            4 -> {
                (target as PanoramaView).onDoubleTap(event)
                true
            }
            else -> super.onDoubleTap(event)
        }
    }

    /**
     * Kind 0 defers to the double-tap listener and gives false when there is none; kinds 3 and 4
     * report the event as not consumed.
     */
    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                (target as TouchImageView).doubleTapListener?.onDoubleTapEvent(event) ?: false
            }
            3 -> {
                target as PLActivity
                false
            }
            4 -> {
                (target as PanoramaView).onDoubleTapEvent(event)
                false
            }
            else -> super.onDoubleTapEvent(event)
        }
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                val self = target as TouchImageView
                val listener = self.doubleTapListener
                // Kind 0 hands the tap to the double-tap listener when one is set, and otherwise
                // performs a click.
                if (listener != null) {
                    listener.onSingleTapConfirmed(event)
                } else {
                    self.performClick()
                }
            }
            1 -> {
                val self = target as K4LVideoTrimmer
                // Each tap toggles playback. While playing, it shows the play overlay, drops
                // queued progress messages of type 2 and pauses. Otherwise it hides the overlay,
                // restarts the progress messages and plays.
                if (self.videoView.isPlaying()) {
                    self.playView!!.setVisibility(View.VISIBLE)
                    self.progressHandler.removeMessages(2)
                    self.videoView.pause()
                } else {
                    self.playView!!.setVisibility(View.GONE)
                    if (self.pendingSeek) {
                        // Clearing the flag before seeking means only the first resume jumps back
                        // to startPosition.
                        self.pendingSeek = false
                        self.videoView.seekTo(self.startPosition)
                    }
                    self.progressHandler.sendEmptyMessage(2)
                    self.videoView.start()
                }
                true
            }
            // Kinds 3 and 4 report single taps as not consumed; only kind 4 forwards the tap.
            3 -> {
                target as PLActivity
                false
            }
            4 -> {
                (target as PanoramaView).onSingleTapConfirmed(event)
                false
            }
            else -> super.onSingleTapConfirmed(event)
        }
    }

    override fun onScroll(event1: MotionEvent?, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return when (kind) {
            // The scroll distances run from the current event back to the previous one, so they
            // are negated to move the image with the finger.
            2 -> {
                (target as GestureCropImageView).postTranslate(-distanceX, -distanceY)
                true
            }
            else -> super.onScroll(event1, event2, distanceX, distanceY)
        }
    }
}
