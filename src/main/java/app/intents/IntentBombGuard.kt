package app.intents

import android.content.Intent

/**
 * An intent that checks itself for an "intent bomb": extras that throw while they are read.
 */
open class IntentBombGuard(intent: Intent) : Intent(intent) {

    /** True when reading an extra throws, i.e. the extras bundle cannot be unparcelled. */
    fun check(): Boolean {
        return try {
            getStringExtra("ANYTHING")
            false
        } catch (t: Throwable) {
            true
        }
    }
}
