// ScopeCoroutine.makeCompletingOnce, CompletedExceptionally, COMPLETING_WAITING_CHILDREN and
// unboxState are kotlinx-coroutines internals: module-internal in Kotlin, public on the JVM.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import com.facebook.appevents.suggestedevents.ViewObserver
import kotlinx.coroutines.CompletedExceptionally as CoroutineFailure
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.internal.ScopeCoroutine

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
    // ViewObserver keeps one tracker per activity (keyed by its hash code), attaches its global
    // layout listener only once and processes the view tree right after attaching.
    ViewObserver.startTrackingActivity(activity)
}

/**
 * Runs block on the current thread without dispatch. It returns COROUTINE_SUSPENDED while the
 * block or its children are pending, and the unwrapped result otherwise.
 */
internal fun <T> startUndispatched(
    coroutine: ScopeCoroutine<T>,
    receiver: ScopeCoroutine<T>,
    block: suspend ScopeCoroutine<T>.() -> T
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
        val state = coroutine.makeCompletingOnce(result)
        // still waiting for children: report suspension
        if (state !== COMPLETING_WAITING_CHILDREN) {
            // A failed completion is rethrown, not returned as a value.
            if (state is CoroutineFailure) {
                throw state.cause
            }
            outcome = state.unboxState()
        }
    }
    return outcome
}

/**
 * Mirrors registerLayoutListener. It drops the tracker and detaches the listener only if that
 * tracker had attached it.
 */
fun unregisterLayoutListener(activity: Activity) {
    // Drops the activity's tracker and detaches the listener only if that tracker had attached it.
    ViewObserver.stopTrackingActivity(activity)
}

/**
 * Does nothing when tintColor is null. The single color applies to every state.
 */
fun Drawable.applyTint(tintColor: Int?) {
    tintColor?.let {
        val wrapped = DrawableCompat.wrap(this)
        DrawableCompat.setTintList(wrapped, ColorStateList.valueOf(it))
    }
}
