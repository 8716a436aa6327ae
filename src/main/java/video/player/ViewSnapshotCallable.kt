/*
 * Runs one of three jobs depending on kind: 0 returns the stored object, 1 maintains a DiskCache
 * under its lock, and 2, set by the View constructor, renders the view into a small Base64 JPEG
 * string. As an RxJava Function it ignores its input and always returns the stored object.
 */
package video.player

import cache.DiskCache
import io.reactivex.rxjava3.functions.Function
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class ViewSnapshotCallable : Callable<Any>, Function<Any, Any> {
    @JvmField val source: Any
    val kind: Int

    constructor(view: View) {
        // Only a weak reference is held, so a pending snapshot does not keep the view alive; a
        // collected view yields an empty string.
        source = WeakReference(view)
        kind = 2
    }

    constructor(target: Any, kind: Int) {
        source = target
        this.kind = kind
    }

    override fun apply(value: Any): Any {
        return source
    }

    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                return source
            }
            1 -> {
                val diskCache = source as DiskCache
                // Locks on the cache itself; trimming runs only while writer is non-null, and a
                // rebuild also resets operationCount to zero.
                synchronized(diskCache) {
                    val s1 = source as DiskCache
                    if (s1.writer != null) {
                        (source as DiskCache).trim()
                        if ((source as DiskCache).needsRebuild()) {
                            (source as DiskCache).rebuild()
                            (source as DiskCache).operationCount = 0
                        }
                    }
                    return null
                }
            }
            else -> {
                val view = (source as WeakReference<View>).get()
                var result = ""
                if (view != null) {
                    // A zero width or height returns an empty string, since Bitmap.createBitmap
                    // rejects zero dimensions.
                    if (view.width == 0 || view.height == 0) {
                        return result
                    }
                    // RGB_565 drops alpha and JPEG quality 10 keeps the output small; NO_WRAP
                    // produces a single Base64 line.
                    val bitmap = Bitmap.createBitmap(
                        view.width,
                        view.height, Bitmap.Config.RGB_565
                    )
                    view.draw(Canvas(bitmap))
                    val jpegStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, jpegStream)
                    val imageBase64 =
                        Base64.encodeToString(jpegStream.toByteArray(), Base64.NO_WRAP)
                    result = imageBase64
                }
                return result
            }
        }
    }
}
