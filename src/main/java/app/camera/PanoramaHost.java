/*
 * Gives access to a panorama's surface view, viewport, attached, ready and paused state, and
 * render requests.
 */
package app.camera;

import android.opengl.GLSurfaceView;

import app.camera.model.PanoramaVector;

public interface PanoramaHost {

    GLSurfaceView getSurfaceView();

    PanoramaVector getViewport();

    boolean isAttached();

    boolean isReady();

    boolean isPaused();

    void requestRender();
}
