package app.dispatch

/**
 * A value to be checked off the caller's thread (ActionRunnable kind 1); the result goes to
 * [callback].
 */
class CheckRequest(val value: Any?, val callback: Callback) {
    fun interface Callback {
        fun onResult(valid: Boolean)
    }
}
