package location

/**
 * Receives the device position found by LocationDetector2 (the Huawei location flow).
 */
interface LocationListener2 {
    fun locationDetectedSuccess(latitude: Double, longitude: Double)
}
