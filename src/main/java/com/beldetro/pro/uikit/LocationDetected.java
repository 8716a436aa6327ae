package com.beldetro.pro.uikit;

/**
 * Receives the device position found by LocationDetector.
 */
public interface LocationDetected {
    void locationDetectedSuccess(double latitude, double longitude);
}
