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
}
