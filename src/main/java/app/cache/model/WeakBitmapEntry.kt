package app.cache.model

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/**
 * One weakly held bitmap of the weak memory cache: its identity hash, the reference, the extras it
 * was stored with and its order (higher first in a key's list).
 */
class WeakBitmapEntry(
    @JvmField val hash: Int,
    @JvmField val reference: WeakReference<Bitmap>,
    @JvmField val extras: Map<*, *>,
    @JvmField val order: Int
)
