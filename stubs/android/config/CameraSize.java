// Stand-in for utils.Size of sandriosCamera (com.sandrios.android:sandriosCamera), which no package
// registry serves: a camera preview or picture size in pixels.
package config;

public class CameraSize {
    public final int width;
    public final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
