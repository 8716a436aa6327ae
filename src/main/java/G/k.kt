package G

import android.content.ContentResolver
import android.net.Uri

/**
 * Uri checks of the image loader.
 */
object k {
    /** True for a file Uri under /android_asset/, that is a file packed in the app's assets. */
    @JvmStatic
    fun d(uri: Uri): Boolean =
        uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset"
}
