package app.camera;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the panorama view's scene on its GL surface: the attached panorama renderer seen through
 * its camera (a perspective whose field of view is the camera's zoom).
 */
public final class PanoramaGlRenderer implements GLSurfaceView.Renderer, SceneRenderer, PanoramaReleasable {
    private PanoramaView view;
    /** Set once the GL surface exists, so textures can be uploaded and frames drawn. */
    private volatile boolean ready;
    /** Set between start() and stop(): frames are drawn only while running. */
    private volatile boolean running;
    private int width = 1;
    private int height = 1;

    public PanoramaGlRenderer(PanoramaView view) {
        this.view = view;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glDisable(GL10.GL_DITHER);
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glDisable(GL10.GL_CULL_FACE);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        ready = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        gl.glViewport(0, 0, this.width, this.height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        PanoramaView host = view;
        if (host == null || !running) {
            return;
        }
        PanoramaRenderer scene = host.renderer;
        if (scene == null) {
            return;
        }
        float fov = scene.camera != null ? scene.camera.getZoom() : 90.0F;
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, fov, (float) width / (float) height, 0.01F, 100.0F);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        scene.render(gl, this);
    }

    /** Drops its reference to the view, so frames drawn after the view is destroyed draw nothing. */
    @Override
    public void release() {
        running = false;
        view = null;
    }
}
