/*
 * Relays start, surface and update callbacks to a PLActivity. onStart calls the activity's E()
 * once, guarded by c_2. onSurfaceCreated stores the GL10 on the activity and posts a DispatchTask
 * to the UI thread. onEvent refreshes the camera and requests a render.
 */
package app.camera;

import com.panoramagl.PLActivity;

import gl.input.SurfaceCallback;

import javax.microedition.khronos.opengles.GL10;

import app.runtime.DispatchTask;

public final class PanoramaListener implements GlLifecycleListener, SurfaceCallback {

    @Override
    public void onStart() {
        PLActivity activity = panorama;
        // The flag is set before E() is called, so repeat calls skip it; onEvent also returns
        // early until this flag is set.
        if (!activity.c_2) {
            activity.c_2 = true;
            activity.E();
        }
    }

    public final PLActivity panorama;

    public PanoramaListener(PLActivity activity) {
        this.panorama = activity;
    }

    @Override
    public void onSurfaceCreated(GL10 gl) {
        final PLActivity activity = this.panorama;
        activity.H_3 = gl;
        activity.runOnUiThread(new DispatchTask(this, 12));
    }

    @Override
    public void onEvent(Object[] glUpdateEvent) {
        final PLActivity panoramaActivity = this.panorama;

        // Early exit conditions
        if (!panoramaActivity.c_2 || !panoramaActivity.b_2.e || panoramaActivity.a_3 == null) {
            return;
        }

        // The camera refresh is skipped while m is set, but a render is still requested.
        if (!panoramaActivity.m) {
            panoramaActivity.a_3.camera.refresh(
                    panoramaActivity,
                    panoramaActivity.i,
                    panoramaActivity.j
            );
        }

        // Trigger render after updates
        panoramaActivity.L.requestRender();
    }
}
