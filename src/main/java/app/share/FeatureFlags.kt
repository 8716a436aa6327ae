package app.share

/**
 * Client feature switches. Intercom is the app's support chat (opened from several screens), so
 * analytics events are also sent to it.
 */
object FeatureFlags {
    const val intercomEnabled = true
}
