package imaging;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Where the image loader puts an image (Universal Image Loader's ImageAware): its size, scale
 * type and view, and the setters for the loaded image. A target whose view was collected takes
 * nothing.
 */
public interface ImageTarget {
    int getWidth();

    int getHeight();

    /** 1 fits the image inside the view, 2 crops it to fill the view. */
    int getScaleType();

    View getView();

    boolean isCollected();

    int getId();

    boolean setDrawable(Drawable drawable);

    boolean setBitmap(Bitmap bitmap);
}
