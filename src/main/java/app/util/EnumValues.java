package app.util;

/**
 * The constants of the panorama code's enums, by number. Number 7 is the device orientations.
 */
public final class EnumValues {

    /** The device orientations the panorama view tells apart. */
    public enum DeviceOrientation {
        UNKNOWN,
        PORTRAIT,
        PORTRAIT_UPSIDE_DOWN,
        LANDSCAPE_LEFT,
        LANDSCAPE_RIGHT,
        FACE_UP,
        FACE_DOWN
    }

    private EnumValues() {
    }

    public static Enum<?>[] of(int kind) {
        if (kind == 7) {
            return DeviceOrientation.values();
        }
        throw new IllegalArgumentException("No enum number " + kind);
    }
}
