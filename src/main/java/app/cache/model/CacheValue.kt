/*
 * Pairs a bitmap with string extras; toString prints both under the label Value.
 */
package app.cache.model

import android.graphics.Bitmap

data class CacheValue(val bitmap: Bitmap, val extras: Map<String, String>) {
    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
