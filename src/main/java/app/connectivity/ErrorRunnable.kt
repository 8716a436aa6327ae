package app.connectivity

import android.graphics.Bitmap
import android.util.LongSparseArray
import com.ralvodex.utils.ApiCallback
import com.ralvodex.videotrimmer.view.TimeLineView
import java.io.IOException

/**
 * A task posted to the UI thread; kind picks what it does with [filter] and [callback]:
 *  2 reports a failed request of the ApiCallback in filter (the IOException in callback) to its
 *    listener,
 * 11 reports an error response of the ApiCallback in filter (the message in callback) to its
 *    listener,
 * 14 hands the thumbnails in callback to the TimeLineView in filter.
 */
class ErrorRunnable(
    @JvmField val kind: Int,
    @JvmField var filter: Any?,
    @JvmField var callback: Any?
) : Runnable {

    /** The OkHttp call of a kind 2 failure. */
    @JvmField
    var call: Any? = null

    constructor(target: Any?, kind: Int, error: Any?, call: Any?) : this(kind, target, error) {
        this.call = call
    }

    override fun run() {
        when (kind) {
            2 -> {
                val apiCallback = filter as ApiCallback
                // A failure without a message is reported as an empty one.
                try {
                    apiCallback.listener.onError((callback as IOException).message)
                } catch (e: NullPointerException) {
                    apiCallback.listener.onError("")
                }
            }
            11 -> {
                (filter as ApiCallback).listener.onError(callback as String?)
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                (filter as TimeLineView).returnBitmaps(callback as LongSparseArray<Bitmap>)
            }
        }
    }
}
