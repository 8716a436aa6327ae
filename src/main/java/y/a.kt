/*
 * Converts a data object into another form chosen by mode, using the coil Options only for its
 * context. Mode 0 wraps a byte array in a ByteBuffer, 1 maps a Uri to a File, and 2 gives an
 * HttpUrl as a string. Modes 3 and 4 build android.resource URIs with a numeric ID, and any other
 * mode parses a String as a Uri. A null result means the input was not converted.
 */
package y

import coil.request.Options
import G.k
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

class a(
    val mode: Int
) {
    fun a(data: Any, ctx: Options): Any? {
        return when (mode) {
            BinaryArrayMapper -> ByteBuffer.wrap(data as ByteArray)

            // Gives a File only when k.d is false, the scheme is absent or file, and the path
            // contains a slash. A file Uri yields its path, and a schemeless one yields its whole
            // string.
            1 -> {
                (data as Uri).takeUnless { k.d(it) }
                    ?.takeIf { it.scheme == null || it.scheme == ContentResolver.SCHEME_FILE }
                    ?.takeIf { it.path.orEmpty()
                        .contains('/') && it.pathSegments.firstOrNull() != null }
                    ?.let { if (it.scheme == ContentResolver.SCHEME_FILE) it.path?.let { path -> File(path) } else File(it.toString()) }
            }

            2 -> (data as HttpUrl).toString()

            3 -> {
                val pkgName = ctx.context.packageName
                val resId = (data as Number).toInt()
                try {
                    // The entry-name lookup only checks that the ID exists. An unknown ID returns
                    // null instead of a URI.
                    ctx.context.resources.getResourceEntryName(resId) ?: return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$pkgName/$resId".toUri()
            }

            4 -> {
                data as Uri
                if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    data.authority?.takeIf { it.isNotBlank() }?.let {
                        if (data.pathSegments.size == 2) {
                            val pkgName = data.authority ?: ""
                            val resources: Resources =
                                ctx.context.packageManager.getResourcesForApplication(pkgName)
                            val resId = resources.getIdentifier(
                                data.pathSegments[1],
                                data.pathSegments[0],
                                pkgName
                            )

                            check(resId != 0) { "Invalid android.resource URI: $data" }

                            return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$pkgName/$resId".toUri()
                        }
                    }
                }
                return null
            }

            else -> (data as String).toUri()
        }
    }

    companion object {
        private const val BinaryArrayMapper = 0
    }
}
