package app.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The view side of an image load: where the bitmap or a placeholder goes.
 */
public interface ImageTarget {
    /** Identifies the target among pending loads. */
    int getId();

    /** True once the load for this target no longer matters (the view is gone). */
    boolean isCancelled();

    /** Lets go of the view once the load is over. */
    void clear();

    void setBitmap(Bitmap bitmap);

    void setDrawable(Drawable drawable);
}
