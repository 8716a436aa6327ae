// Stand-in for CameraOpenListener of sandriosCamera (com.sandrios.android:sandriosCamera), which no
// package registry serves: told when a camera opened, with its preview size and the camera
// manager that also receives the preview surface's events, or that it could not be opened.
package listeners;

import com.desmond.sandriosCamera.internal.manager.BaseCameraManager;

import config.CameraSize;

public interface CameraStateListener {
    void onCameraOpened(Object cameraId, CameraSize previewSize, BaseCameraManager surfaceListener);

    void onCameraOpenError();
}
