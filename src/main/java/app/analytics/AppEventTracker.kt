package app.analytics

/**
 * Process-wide state of app-event tracking: [started] is set once tracking has been queued
 * (MultiCallbackAdapter.initSdk), so it starts at most once per process.
 */
object AppEventTracker {
    @JvmField
    var started = false
}
