package app.share;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Screen size and gallery thumbnail helpers.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The screen width in pixels.
     */
    public static int getWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Loads the media at uri (an image, or a video's frame) into imageView as a square thumbnail
     * for a grid column: width minus the spacing, e.g. 360 - 30 gives 330 px.
     */
    public static void loadImageFromUri(Context context, String uri, ImageView imageView, int width, int spacing) {
        int size = Math.max(1, width - spacing);
        Glide.with(context)
                .load(uri)
                .override(size, size)
                .centerCrop()
                .into(imageView);
    }
}
