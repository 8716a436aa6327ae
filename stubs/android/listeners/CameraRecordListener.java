// Stand-in for the camera-ready callback of sandriosCamera (com.sandrios.android:sandriosCamera),
// which no package registry serves: told when the camera can take a picture or video again.
package listeners;

public interface CameraRecordListener {
    void onCameraReady();
}
