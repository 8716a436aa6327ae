/*
 * Fills redactedParams from the redacted-events list in the fetched app settings for the current
 * application id, mapping each entry's "key" to the set of strings in its "value" array.
 * loadRedactedParams returns without changes when FensaTix reports this object disabled or when
 * queryAppSettings yields null. Otherwise it swaps in an empty map before parsing, so a parse
 * failure leaves an empty or partial map rather than the previous one. Throwables from the whole
 * load go to FensaTix instead of the caller.
 */
package app.cache2

import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import fensatix.FensaTix
import java.util.HashMap
import java.util.HashSet

object RedactedParamCache {
    @JvmField var enabled: Boolean = false
    /**
     * Each load assigns a new map rather than clearing this one, so a reference taken before a
     * load keeps the old contents.
     */
    @JvmField var redactedParams: HashMap<String, HashSet<String>> = hashMapOf()

    fun loadRedactedParams() {
        if (FensaTix.isDisabled(this)) {
            return
        }
        try {
            val selected = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            if (selected == null) {
                return
            }
            try {
                // The reset comes before the empty-array check, so settings with no redacted
                // events still clear earlier entries.
                redactedParams = hashMapOf()
                val paramsArray = selected.redactedEvents
                if (paramsArray == null || paramsArray.length() == 0) {
                    return
                }
                val countParam = paramsArray.length()
                if (countParam <= 0) {
                    return
                }
                var index = 0
                // Each entry maps a "key" to a JSON array of "value" strings
                do {
                    // index2 is the next index. Every path below either moves index to it or
                    // breaks once it reaches countParam, so with countParam 3 the entries at 0, 1
                    // and 2 are each visited once.
                    val index2 = index + 1
                    val kv = paramsArray.getJSONObject(index)
                    val hasKey = kv.has("key")
                    val hasValue = kv.has("value")
                    var key: String? = null
                    // An entry missing either field is skipped rather than ending the loop.
                    if (!hasKey || !hasValue) {
                        if (index2 < countParam) {
                            index = index2
                            continue
                        } else {
                            break
                        }
                    }
                    key = kv.getString("key")
                    // getJSONArray throws when "value" is not an array, and the catch below then
                    // ends the loop, keeping entries already stored from earlier indices.
                    val `val` = kv.getJSONArray("value")
                    if (key == null) {
                        if (index2 < countParam) {
                            index = index2
                            continue
                        } else {
                            break
                        }
                    }
                    val value = Utility.convertJSONArrayToHashSet(`val`)
                    if (value != null) {
                        // A key seen twice keeps the set from its later entry.
                        redactedParams[key] = value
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
