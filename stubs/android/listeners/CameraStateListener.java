// Stand-in for CameraOpenListener of sandriosCamera (com.sandrios.android:sandriosCamera), which no
// package registry serves: told when a camera opened, with its preview size and the camera
// manager that also receives the preview surface's events, or that it could not be opened.
package listeners;

import com.desmond.sandriosCamera.internal.manager.BaseCameraManager;

import config.ActivityResultCallback3;

public interface CameraStateListener {
    void onCameraOpened(Object cameraId, ActivityResultCallback3 previewSize, BaseCameraManager surfaceListener);

    void onCameraOpenError();
}
