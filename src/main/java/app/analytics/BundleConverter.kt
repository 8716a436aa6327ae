package app.analytics

import android.os.Bundle

/**
 * Turns event parameters held in a Bundle into the map Intercom's logEvent takes.
 */
object BundleConverter {
    @JvmStatic
    fun convert(bundle: Bundle): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            map[key] = bundle.get(key)
        }
        return map
    }
}
