package view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import coroutines.CoroutineFailure
import coroutines.CoroutineResultUtils
import fensatix.FensaTix
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import rootview.ViewFinder
import scope.CoroutineContinuation
import tracking.ViewLayoutTracker

/**
 * Draws the drawable into a bitmap of the given size. If either size is null, the drawable itself
 * is returned.
 */
fun Drawable.toBitmapDrawable(
    context: Context,
    intrinsicWidth: Int?,
    intrinsicHeight: Int?
): Drawable {
    if (intrinsicWidth != null && intrinsicHeight != null)  {
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw, or it draws within its current bounds.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        draw(canvas)
        return BitmapDrawable(context.resources, bitmap)
    }
    return this
}

/**
 * Keeps one layout tracker per activity. Repeated calls reuse it, and the listener is attached
 * only once.
 */
fun registerLayoutListener(activity: Activity) {
    val hashCode = activity.hashCode()
    var trackers: HashMap<Int, ViewLayoutTracker>? = null
    if (!FensaTix.isCrashing(ViewLayoutTracker::class.java)) {
        try {
            trackers = ViewLayoutTracker.trackers
        } catch (e: Throwable) {
            FensaTix.handleThrowable(ViewLayoutTracker::class.java, e)
        }
    }
    // one tracker per activity, keyed by its hash code
    val tracker = trackers!!.getOrPut(hashCode) { ViewLayoutTracker(activity) }
    if (!FensaTix.isCrashing(ViewLayoutTracker::class.java)) {
        try {
            if (!FensaTix.isCrashing(tracker)) {
                try {
                    // getAndSet makes only the first caller attach, and refresh runs right after
                    // attaching.
                    if (!tracker.isTracking.getAndSet(true)) {
                        val rootView = ViewFinder.getRootView(tracker.activityReference.get())
                        if (rootView != null) {
                            val observer = rootView.viewTreeObserver
                            // A dead observer throws when used, so it is skipped.
                            if (observer.isAlive) {
                                observer.addOnGlobalLayoutListener(tracker)
                                tracker.refresh()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    FensaTix.handleThrowable(tracker, e)
                }
            }
        } catch (e: Throwable) {
            FensaTix.handleThrowable(ViewLayoutTracker::class.java, e)
        }
    }
}

/**
 * Runs block on the current thread without dispatch. It returns COROUTINE_SUSPENDED while the
 * block or its children are pending, and the unwrapped result otherwise.
 */
fun <T> startUndispatched(
    coroutine: CoroutineContinuation<T>,
    receiver: CoroutineContinuation<T>,
    block: suspend CoroutineContinuation<T>.() -> T
): Any? {
    val result: Any? = try {
        // A synchronous throw becomes a CoroutineFailure, so it goes through tryComplete like any
        // other result.
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CoroutineFailure(e, false)
    }
    var outcome: Any? = COROUTINE_SUSPENDED
    if (result !== outcome) {
        val state = coroutine.tryComplete(result)
        // still waiting for children: report suspension
        if (state !== CoroutineResultUtils.PENDING) {
            // A failed completion is rethrown, not returned as a value.
            if (state is CoroutineFailure) {
                throw state.cause
            }
            outcome = CoroutineResultUtils.unwrap(state)
        }
    }
    return outcome
}

/**
 * Mirrors registerLayoutListener. It drops the tracker and detaches the listener only if that
 * tracker had attached it.
 */
fun unregisterLayoutListener(activity: Activity) {
    val hashCode = activity.hashCode()
    var trackers: HashMap<Int, ViewLayoutTracker>? = null
    if (!FensaTix.isCrashing(ViewLayoutTracker::class.java)) {
        try {
            trackers = ViewLayoutTracker.trackers
        } catch (e: Throwable) {
            FensaTix.handleThrowable(ViewLayoutTracker::class.java, e)
        }
    }
    val tracker = trackers!!.remove(hashCode)
    if (tracker != null && !FensaTix.isCrashing(ViewLayoutTracker::class.java)) {
        try {
            if (!FensaTix.isCrashing(tracker)) {
                try {
                    // getAndSet(false) means only one caller detaches, and only a tracker that
                    // attached does so.
                    if (tracker.isTracking.getAndSet(false)) {
                        val rootView = ViewFinder.getRootView(tracker.activityReference.get())
                        if (rootView != null) {
                            val observer = rootView.viewTreeObserver
                            if (observer.isAlive) {
                                observer.removeOnGlobalLayoutListener(tracker)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    FensaTix.handleThrowable(tracker, e)
                }
            }
        } catch (e: Throwable) {
            FensaTix.handleThrowable(ViewLayoutTracker::class.java, e)
        }
    }
}

/**
 * Does nothing when tintColor is null. The single color applies to every state.
 */
fun Drawable.applyTint(tintColor: Int?) {
    tintColor?.let {
        val wrapped = DrawableCompat.wrap(this)
        val tintList = ColorStateList.valueOf(it)
        DrawableCompat.setTintList(wrapped, tintList)
    }
}
