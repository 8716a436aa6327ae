/*
 * Holds a fixed set of permission name strings for authorization requests.
 */
package app.auth

object PermissionSets {
    val permissions: Set<String> = setOf(
        "ads_management",
        "create_event",
        "rsvp_event"

    )
}
