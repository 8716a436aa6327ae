// Stand-in for the CameraManager interface of sandriosCamera (com.sandrios.android:sandriosCamera),
// which no package registry serves: one camera API (Camera1 or Camera2) the controller drives.
package session;

public interface CameraSession {
    /** 1 on, 2 off, 3 auto. */
    void setFlashMode(int flashMode);
}
