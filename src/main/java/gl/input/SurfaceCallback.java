package gl.input;

/**
 * Told each time the panorama's GL surface has drawn a frame, with the frame's update values.
 */
public interface SurfaceCallback {
    void onEvent(Object[] outputObject);
}
