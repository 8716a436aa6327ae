package app.camera.model;

/**
 * A colour as red, green, blue and alpha from 0 to 1; opaque black unless changed.
 */
public final class ColorBuffer {
    public float red;
    public float green;
    public float blue;
    public float alpha = 1.0f;
}
