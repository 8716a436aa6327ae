package location

/**
 * Receives the device position found by HmsLocationDetector (the Huawei location flow).
 */
interface LocationListener2 {
    fun locationDetectedSuccess(latitude: Double, longitude: Double)
}
