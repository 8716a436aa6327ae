package config

/**
 * Flags and endpoints for the request layer (ApiRequests). isDisabled is the release-build flag
 * the logging checks read (`if (!AppConfig.isDisabled) Log.d(...)`); this is a debug build, so it
 * is off and the requests are logged.
 */
object AppConfig {
    const val isDisabled = false

    /**
     * Reverse geocoding: ApiRequests.sendLocation GETs this path of the API, with "lat" and "long"
     * as query parameters, and reads data.results[].formatted_address from the reply. Like every
     * other ApiClient path it is relative to the API base URL.
     */
    const val searchUrl = "/get-location-name"
}
