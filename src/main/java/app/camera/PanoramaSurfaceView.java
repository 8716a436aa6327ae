/*
 * A GLSurfaceView subclass that adds nothing beyond the single-context constructor.
 */
package app.camera;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class PanoramaSurfaceView extends GLSurfaceView {
    public PanoramaSurfaceView(Context context) {
        super(context);
    }
}
