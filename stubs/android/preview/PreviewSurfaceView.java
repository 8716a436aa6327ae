// Stand-in for AutoFitSurfaceView of sandriosCamera (com.sandrios.android:sandriosCamera), which no
// package registry serves: the Camera1 preview surface, its events going to the given callback.
package preview;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class PreviewSurfaceView extends SurfaceView {
    public PreviewSurfaceView(Context context, SurfaceHolder.Callback callback) {
        super(context);
        getHolder().addCallback(callback);
    }
}
