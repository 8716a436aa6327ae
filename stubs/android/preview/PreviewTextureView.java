// Stand-in for AutoFitTextureView of sandriosCamera (com.sandrios.android:sandriosCamera), which no
// package registry serves: the Camera2 preview texture.
package preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class PreviewTextureView extends TextureView {
    public PreviewTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
