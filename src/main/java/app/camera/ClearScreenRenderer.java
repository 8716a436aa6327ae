/*
 * A renderer that sets clearOnly, disables its camera, and whose background pass only clears the
 * color buffer to opaque black.
 */
package app.camera;

import app.camera.model.ColorBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class ClearScreenRenderer extends PanoramaRenderer {
    public ColorBuffer background;

    public ClearScreenRenderer() {
        clearOnly = true;
        camera.enabled = false;
    }

    @Override
    public void initialize() {
        super.initialize();
        this.background = new ColorBuffer();
    }

    @Override
    public void finalize() {
        background = null;
        super.finalize();
    }

    @Override
    public void drawBackground(GL10 gl) {
        // Throws NullPointerException if background is null, so this pass fails before initialize
        // runs or after finalize.
        background.getClass();
        gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }
}
