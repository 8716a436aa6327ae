/*
 * Loads the sensitive-parameter list from the fetched app settings for the current application id
 * into two caches. The entry keyed "_MTSDK_Default_" becomes defaultParams, and every other
 * entry's "value" strings go into scopedParams under its "key". loadSensitiveParams returns
 * without changes when FensaTix reports this object disabled or when queryAppSettings yields null.
 * Otherwise both caches are replaced with empty ones before parsing, so a failure part way leaves
 * them empty or partly filled. Throwables from the whole load reach FensaTix, not the caller.
 */
package app.cache2

import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import fensatix.FensaTix
import java.util.HashMap
import java.util.HashSet

object SensitiveParamCache {
    @JvmField var enabled: Boolean = false
    /**
     * Replaced by assignment on each load, not cleared, so an earlier reference keeps the old set.
     */
    @JvmField var defaultParams: HashSet<String> = hashSetOf()
    /**
     * Like defaultParams, this is a new map after each load, and it never holds the default key.
     */
    @JvmField var scopedParams: HashMap<String, HashSet<String>> = hashMapOf()

    fun loadSensitiveParams() {
        if (FensaTix.isDisabled(this)) {
            return
        }
        try {
            val selected = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            if (selected == null) {
                return
            }
            try {
                // Both resets come before the empty-array check, so settings without sensitive
                // params still clear earlier values.
                defaultParams = hashSetOf()
                scopedParams = hashMapOf()
                val paramsArray = selected.sensitiveParams
                if (paramsArray == null || paramsArray.length() == 0) {
                    return
                }
                val countParam = paramsArray.length()
                if (countParam <= 0) {
                    return
                }
                var index = 0
                // Each entry maps a scope "key" to a JSON array of "value" strings
                do {
                    // index2 is the next index. Each path either advances to it or breaks once it
                    // equals countParam, so two entries are visited at 0 and then 1.
                    val index2 = index + 1
                    val kv = paramsArray.getJSONObject(index)
                    val hasKey = kv.has("key")
                    val hasValue = kv.has("value")
                    var key: String? = null
                    // Entries lacking "key" or "value" are skipped and the loop goes on.
                    if (!hasKey || !hasValue) {
                        if (index2 < countParam) {
                            index = index2
                            continue
                        } else {
                            break
                        }
                    }
                    key = kv.getString("key")
                    // A "value" that is not a JSON array throws here. The catch below then stops
                    // parsing, and entries stored earlier stay.
                    val `val` = kv.getJSONArray("value")
                    if (key == null || `val` == null) {
                        if (index2 < countParam) {
                            index = index2
                            continue
                        } else {
                            break
                        }
                    }
                    val value = Utility.convertJSONArrayToHashSet(`val`)
                    if (value != null) {
                        // The default scope applies when no specific scope matches
                        if (key == "_MTSDK_Default_") {
                            // If the default key appears more than once, the last entry's set
                            // wins.
                            defaultParams = value
                        } else {
                            // A repeated scope key keeps the set from its last entry.
                            scopedParams[key] = value
                        }
                    }
                    if (index2 < countParam) {
                        index = index2
                    } else {
                        break
                    }
                } while (index < countParam)
            } catch (e: Exception) {
                // Malformed settings are ignored
            }
        } catch (th: Throwable) {
            // Any Throwable goes to FensaTix rather than reaching the caller.
            FensaTix.handleThrowable(this, th)
        }
    }
}
