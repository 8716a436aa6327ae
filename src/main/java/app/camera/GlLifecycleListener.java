/*
 * Callbacks for GL surface creation, which receives the GL10 handle, and for start.
 */
package app.camera;

import javax.microedition.khronos.opengles.GL10;

public interface GlLifecycleListener {
    void onSurfaceCreated(GL10 gl);

    void onStart();
}
