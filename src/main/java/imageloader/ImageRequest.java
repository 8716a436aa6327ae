package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * One image load through Picasso, from a uri or, when the uri is null, a drawable resource.
 * Set circleCrop before into() to crop the image to a circle.
 */
public final class ImageRequest {

    private final Picasso picasso;
    private final Uri uri;
    private final int resourceId;

    /**
     * Crops the loaded image to the largest centred circle.
     */
    public boolean circleCrop;

    public ImageRequest(Picasso picasso, Uri uri, int resourceId) {
        this.picasso = picasso;
        this.uri = uri;
        this.resourceId = resourceId;
    }

    /**
     * Loads the image into target; callback hears of success or failure.
     */
    public void into(ImageView target, Callback callback) {
        RequestCreator request = uri != null ? picasso.load(uri) : picasso.load(resourceId);
        if (circleCrop) {
            request = request.transform(new CircleCrop());
        }
        request.into(target, callback);
    }

    /**
     * Picasso transformation to a centred circle.
     */
    private static final class CircleCrop implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
            Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
            Bitmap result = Bitmap.createBitmap(size, size, config);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float radius = size / 2f;
            new Canvas(result).drawCircle(radius, radius, radius, paint);
            if (square != source) square.recycle();
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            return "circle";
        }
    }
}
