package decoding;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;

/**
 * Told about the steps of one bitmap decode: once the bounds were read, and once the bitmap is
 * decoded (null when decoding failed), with the pool it can go back to.
 */
public interface DecoderCallbacks {
    void onObtainBounds();

    void onDecodeComplete(@Nullable Bitmap bitmap, BitmapPool pool) throws IOException;
}
