/*
 * Holds either a source string with given dimensions or an Android Bitmap, optionally passed
 * through Bitmap.createBitmap, with its size. The kind field records which constructor ran, and
 * finalize calls release only for the Bitmap kind.
 */
package app.bitmapcache

import android.graphics.Bitmap
import keystore.util.AttestationUtils

class BitmapRef {
    val kind: Int
    var bitmap: Any?
    var width: Int = 0
    var height: Int = 0
    var owned: Boolean = false

    constructor(source: String?, width: Int, height: Int) {
        this.kind = 0
        this.bitmap = source
        this.width = width
        this.height = height
        this.owned  = true
    }

    constructor(bitmap: Bitmap, copy: Boolean) {
        this.kind = 1
        this.width = bitmap.width
        this.height = bitmap.height
        this.bitmap = if (copy) Bitmap.createBitmap(bitmap) else bitmap
        this.owned = false
    }

    fun release() {
        val bitmap = this.bitmap as Bitmap?
        if (bitmap != null) {
            if (AttestationUtils.androidMajorVersion < 3 && !bitmap.isRecycled()) {
                bitmap.recycle()
            }
            this.owned = true
            // Clearing the field makes any later release, including the one from finalize, do
            // nothing.
            this.bitmap = null
        }
    }

    @Throws(Throwable::class)
    fun finalize() {
        when (this.kind) {
            1 -> {
                release()
            }
            else -> {
                // plain Object finalization, nothing to release
            }
        }
    }
}
