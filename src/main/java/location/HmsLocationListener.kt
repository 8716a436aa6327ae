package location

/**
 * Receives the device position found by HmsLocationDetector (the Huawei location flow).
 */
interface HmsLocationListener {
    fun locationDetectedSuccess(latitude: Double, longitude: Double)
}
