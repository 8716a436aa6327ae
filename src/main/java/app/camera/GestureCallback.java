package app.camera;

import android.view.MotionEvent;

/**
 * The panorama view's gesture state, as the camera sees it.
 */
public class GestureCallback {
    /** Set while a camera animation started by a gesture runs. */
    public boolean animating;

    /**
     * A double tap stops a running gesture animation, so the panorama settles where the user
     * tapped. Returns whether an animation was stopped.
     */
    public boolean onDoubleTap(MotionEvent event) {
        boolean wasAnimating = animating;
        animating = false;
        return wasAnimating;
    }

    /** Events inside a double tap carry no action of their own. */
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    /** A single tap carries no action on the panorama. */
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }
}
