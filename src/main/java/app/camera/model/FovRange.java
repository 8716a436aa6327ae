package app.camera.model;

/**
 * A range of values from min to max, such as the allowed field of view or rotation angles.
 */
public final class FovRange {
    public float min;
    public float max;

    public FovRange(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static FovRange of(float min, float max) {
        return new FovRange(min, max);
    }

    /** Takes the other range's bounds. */
    public void set(FovRange other) {
        this.min = other.min;
        this.max = other.max;
    }
}
