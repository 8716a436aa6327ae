package app.camera;

import javax.microedition.khronos.opengles.GL10;

/**
 * A panorama scene: the camera that looks at it and its textures (index 0 the image, previews[0] a
 * quick preview shown until the image is ready). Subclasses draw the shape the image is put on.
 */
public abstract class PanoramaRenderer extends RenderableElement implements PanoramaReleasable {
    /** Set for a scene that only clears the screen and draws nothing. */
    public boolean clearOnly;
    public PanoramaCamera camera;
    public PanoramaTexture[] textures;
    public PanoramaTexture[] previews;

    @Override
    public void initialize() {
        super.initialize();
        camera = new PanoramaCamera();
        textures = new PanoramaTexture[1];
        previews = new PanoramaTexture[1];
        clearOnly = false;
    }

    /** The camera, which a drag on the panorama view turns (PanoramaView's update step). */
    public PanoramaCamera getListener() {
        return camera;
    }

    /** Lets go of the scene's textures; the camera stays. */
    @Override
    public void clear() {
        recycleAll(textures);
        recycleAll(previews);
    }

    /** Puts the camera back to its initial direction and zoom. */
    public void reset() {
        if (camera != null) {
            camera.recenter(this);
        }
    }

    /** Turns the view by the camera, then by the scene's own rotation and position. */
    @Override
    public void drawContent(GL10 gl, SceneRenderer renderer) {
        gl.glPushMatrix();
        if (camera != null) {
            camera.drawContent(gl, renderer);
        }
        applyTranslation(gl);
        applyRotation(gl);
    }

    @Override
    public void postRender(GL10 gl, SceneRenderer renderer) {
        gl.glPopMatrix();
    }

    @Override
    public void update() {
        if (camera != null) {
            camera.update();
        }
    }

    @Override
    public void finalize() {
        recycleAll(textures);
        recycleAll(previews);
        camera = null;
        super.finalize();
    }

    private static void recycleAll(PanoramaTexture[] slots) {
        if (slots == null) {
            return;
        }
        synchronized (slots) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] != null && slots[i].isRecyclable()) {
                    slots[i].recycle();
                }
                slots[i] = null;
            }
        }
    }
}
