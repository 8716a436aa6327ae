package app.analytics

/**
 * Which event parameters EventTracker sends to Intercom as they are.
 */
object EventFilters {
    /** Keys whose values stay strings even when they look numeric (phone numbers keep their digits). */
    @JvmField
    val stringParamKeys: Set<String> = setOf("user_number", "owner_number")

    /** screen_view events of these screens get no converted parameters. */
    @JvmField
    val ignoredScreens: Set<String> = emptySet()
}
