// Stand-in for Camera1Manager of sandriosCamera (com.sandrios.android:sandriosCamera), which no
// package registry serves: opens and closes cameras with the android.hardware.Camera API and gets
// the preview surface's events.
package com.desmond.sandriosCamera.internal.manager;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import config.CameraSize;
import listeners.CameraReadyListener;
import listeners.CameraStateListener;

@SuppressWarnings("deprecation")
public class Camera1Manager extends BaseCameraManager implements SurfaceHolder.Callback {
    public Camera camera;
    /** The UI-thread handler that results of opening a camera are posted to. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Camera1Manager() {
        cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < cameraCount; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && first == null) {
                first = id;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && second == null) {
                second = id;
            }
        }
        current = second != null ? second : first;
    }

    /** Opens the camera and tells the listener its preview size, or that it failed. */
    public void openCamera(Integer cameraId, CameraStateListener listener) {
        current = cameraId;
        try {
            camera = Camera.open(cameraId);
            Camera.Size size = camera.getParameters().getPreviewSize();
            applyFlashMode();
            listener.onCameraOpened(cameraId, new CameraSize(size.width, size.height), this);
        } catch (RuntimeException e) {
            camera = null;
            listener.onCameraOpenError();
        }
    }

    /** Closes the open camera and tells the listener. */
    public void update(CameraReadyListener listener) {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        listener.onCameraClosed(current);
    }

    /** Applies the camera parameters (flash mode) to a just-opened camera. */
    public void setupCamera() {
        applyFlashMode();
    }

    @Override
    public void setFlashMode(int flashMode) {
        super.setFlashMode(flashMode);
        applyFlashMode();
    }

    private void applyFlashMode() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashMode == 1 ? Camera.Parameters.FLASH_MODE_ON
                    : flashMode == 2 ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_AUTO);
            camera.setParameters(parameters);
        } catch (RuntimeException ignored) {
            // The camera has no flash; the mode stays as it was.
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (java.io.IOException | RuntimeException ignored) {
            // No preview on this surface.
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
