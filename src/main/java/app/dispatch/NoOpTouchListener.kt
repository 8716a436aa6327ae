package app.dispatch

import android.view.MotionEvent
import android.view.View

/** A touch listener that never consumes the event, so the view handles touches as usual. */
class NoOpTouchListener(@JvmField val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
