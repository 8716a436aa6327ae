package app.core

import com.facebook.FacebookSdk

/**
 * Gate for app-event tracking. [ensureLoaded] reads the SDK's auto-log-app-events setting into
 * [state]; until then the gate reads as disabled.
 */
object FeatureGate {
    class State(private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    @JvmStatic
    var state: State = State(false)
        private set

    @JvmStatic
    fun ensureLoaded() {
        state = State(FacebookSdk.getAutoLogAppEventsEnabled())
    }
}
