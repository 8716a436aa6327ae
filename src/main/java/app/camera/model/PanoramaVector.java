package app.camera.model;

/**
 * A point on the screen, in pixels.
 */
public final class PanoramaVector {
    public float x;
    public float y;

    public PanoramaVector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Takes the other point's x and y. */
    public void set(PanoramaVector other) {
        this.x = other.x;
        this.y = other.y;
    }
}
