package app.camera;

/**
 * The panorama view's gesture state, as the camera sees it.
 */
public class GestureCallback {
    /** Set while a camera animation started by a gesture runs. */
    public boolean animating;
}
