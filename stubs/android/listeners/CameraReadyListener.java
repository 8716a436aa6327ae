// Stand-in for CameraCloseListener of sandriosCamera (com.sandrios.android:sandriosCamera), which no
// package registry serves: told when a camera was closed.
package listeners;

public interface CameraReadyListener {
    void onCameraClosed(Object cameraId);
}
