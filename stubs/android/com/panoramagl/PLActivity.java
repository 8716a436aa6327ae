// Stand-in for PLActivity of PanoramaGL (com.panoramagl), which no registry this project reaches
// serves. The library's activity shows a panorama in 3D with OpenGL; this plain stand-in shows the
// panorama image (the launching intent's data Uri) flat in an ImageView. Only what the app calls:
// the gesture-animation flag, the GL handle of its surface (H_3) and onDoubleTap, which here switches between the whole image and the image filling the screen.
package com.panoramagl;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import javax.microedition.khronos.opengles.GL10;

public class PLActivity extends Activity {
    /** Set while a camera animation started by a gesture runs. */
    public boolean animating;

    /** The GL handle of the panorama's surface, once created. */
    public GL10 H_3;

    private ImageView panoramaView;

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
