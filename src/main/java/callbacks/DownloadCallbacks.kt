package callbacks

import android.graphics.Bitmap
import app.auth.MultiCallbackAdapter
import app.listeners.ResponseListener

/**
 * Receives the bitmap of a product image downloaded for sharing and hands it to the shared
 * MultiCallbackAdapter branch for the same [kind] (26: share from the profile screen).
 */
class DownloadCallbacks(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : ResponseListener {

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        MultiCallbackAdapter(kind, target, payload).onBitmapLoaded(bitmap)
    }
}
