@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package facebook.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.EventBinding.ActionType
import com.facebook.appevents.codeless.internal.EventBinding.MappingMethod as MappingMethod
import com.facebook.appevents.codeless.internal.ParameterComponent
import com.facebook.appevents.codeless.internal.PathComponent
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

object BitmapUtils {

    /**
     * Converts density-independent pixels to physical pixels.
     *
     * @param dp  The density-independent pixel value.
     * @return the resulting physical pixel value.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int =
        (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Returns the allocation size of the bitmap. If that cannot be read, the size is estimated
     * from the width, height and config of the bitmap.
     *
     * @return the size of the bitmap in bytes
     */
    @JvmStatic
    fun getBitmapByteCount(bitmap: Bitmap): Int {
        // A recycled bitmap throws IllegalStateException here before any size is read.
        check(!bitmap.isRecycled) {
            "Cannot obtain size for recycled bitmap: $bitmap" +
                    " [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
        }
        // allocationByteCount is preferred; the estimate below is used only when reading it
        // throws.
        return try {
            bitmap.allocationByteCount
        } catch (e: Exception) {
            val pixels = bitmap.width * bitmap.height
            // Example: a 100 x 50 RGB_565 bitmap estimates 100 * 50 * 2 = 10,000 bytes. Configs
            // not listed, including null, count 4 bytes.
            val bytesPerPixel = when {
                bitmap.config == Bitmap.Config.ALPHA_8 -> 1
                bitmap.config == Bitmap.Config.RGB_565 || bitmap.config == Bitmap.Config.ARGB_4444 -> 2
                // RGBA_F16 is compared only on API 26 and later, where that constant exists.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        bitmap.config == Bitmap.Config.RGBA_F16 -> 8
                else -> 4
            }
            pixels * bytesPerPixel
        }
    }

    /**
     * event_name, method, event_type, app_version and path are required; a missing one throws
     * JSONException. An unknown method or event_type name throws IllegalArgumentException from
     * valueOf instead.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseEventMapping(mapping: JSONObject): EventBinding {
        val eventName = mapping.getString("event_name")
        // Locale.ENGLISH keeps upper-casing independent of the device locale, so valueOf sees the
        // same name everywhere.
        val method = MappingMethod.valueOf(
            mapping.getString("method").uppercase(Locale.ENGLISH)
        )
        val eventType = ActionType.valueOf(
            mapping.getString("event_type").uppercase(Locale.ENGLISH)
        )
        val appVersion = mapping.getString("app_version")
        val pathArray = mapping.getJSONArray("path")
        val path = buildList {
            for (i in 0 until pathArray.length()) {
                val pathElement = pathArray.getJSONObject(i)
                add(PathComponent(pathElement))
            }
        }
        // Optional keys never throw: path_type defaults to "absolute" and missing parameters give
        // an empty list.
        val pathType = mapping.optString("path_type", "absolute")
        val parameterArray = mapping.optJSONArray("parameters")
        val parameter = buildList {
            if (parameterArray != null) {
                for (i in 0 until parameterArray.length()) {
                    val parameterElement = parameterArray.getJSONObject(i)
                    add(ParameterComponent(parameterElement))
                }
            }
        }
        val componentId = mapping.optString("component_id")
        val activityName = mapping.optString("activity_name")
        // Argument order differs from key order: pathType comes after componentId.
        return EventBinding(
            eventName,
            method,
            eventType,
            appVersion,
            path,
            parameter,
            componentId,
            pathType,
            activityName
        )
    }

    /**
     * Checks whether a Bitmap config is the hardware config.
     *
     * @param bmpConfig [Bitmap.Config] to check against.
     * @return true if [Bitmap.Config] is HARDWARE and device running Android is O or newer, otherwise false.
     */
    @JvmStatic
    fun isHardwareConfig(bmpConfig: Bitmap.Config?): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bmpConfig == Bitmap.Config.HARDWARE
}
