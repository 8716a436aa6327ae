package app.view.lookup

import android.view.View
import java.lang.ref.WeakReference

/**
 * A view found by DeviceUtils.findMatchingViews, with the key of its place in the view tree
 * (e.g. "0.2.1"). Only a weak reference to the view is kept.
 */
class MatchedView(view: View, val viewMapKey: String) {
    private val viewRef = WeakReference(view)

    val view: View?
        get() = viewRef.get()
}
