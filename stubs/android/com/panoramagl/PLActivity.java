// Stand-in for PLActivity of PanoramaGL (com.panoramagl), which no registry this project reaches
// serves. The library's activity shows a panorama in 3D with OpenGL; this plain stand-in shows the
// panorama image (the launching intent's data Uri) flat in an ImageView. Only what the app calls:
// the gesture-animation flag, the GL handle of its surface (H_3) and onDoubleTap, which here switches between the whole image and the image filling the screen;
// the render-loop state that GL listeners read (started c_2 and E(), renderer b_2, panorama a_3
// with its camera, the sensor values i and j, the pause flag m, the surface L): nothing is drawn in 3D,
// so no panorama is ever loaded into a_3.
package com.panoramagl;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.opengl.GLSurfaceView;
import android.widget.ImageView;

import javax.microedition.khronos.opengles.GL10;

public class PLActivity extends Activity {
    /** Set while a camera animation started by a gesture runs. */
    public boolean animating;

    /** The GL handle of the panorama's surface, once created. */
    public GL10 H_3;

    private ImageView panoramaView;

    /** Whether the render loop was started (E). */
    public boolean c_2;
    /** The renderer; e tells whether its surface is ready. */
    public final Renderer b_2 = new Renderer();
    /** The loaded panorama, null while none is. */
    public Panorama a_3;
    /** Camera updates are held while m is set. */
    public boolean m;
    /** The last accelerometer and gyroscope readings the camera is refreshed with. */
    public float[] i = new float[3], j = new float[3];
    /** The GL surface, once created. */
    public GLSurfaceView L;

    public static final class Renderer {
        public boolean e;
    }

    public static final class Panorama {
        public final Camera camera = new Camera();
    }

    /** Turns with the device; the flat stand-in has no view to turn. */
    public static final class Camera {
        public void refresh(PLActivity activity, float[] accelerometer, float[] gyroscope) {
        }
    }

    /** Starts the render loop; the flat image needs none. */
    public void E() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        panoramaView = new ImageView(this);
        panoramaView.setBackgroundColor(Color.BLACK);
        panoramaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Uri image = getIntent() != null ? getIntent().getData() : null;
        if (image != null) {
            panoramaView.setImageURI(image);
        }
        setContentView(panoramaView);
    }

    public boolean onDoubleTap(MotionEvent event) {
        if (panoramaView == null) {
            return false;
        }
        panoramaView.setScaleType(panoramaView.getScaleType() == ImageView.ScaleType.FIT_CENTER
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        return true;
    }
}
