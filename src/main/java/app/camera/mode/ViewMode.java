package app.camera.mode;

/**
 * How the panorama view reacts to the device's orientation sensor.
 */
public enum ViewMode {
    NONE,
    DEVICE_ORIENTATION,
    SENSORIAL_ROTATION
}
