package com.ralvodex.videotrimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

import com.ralvodex.utils.AppExecutors;

import app.thumbnail.ThumbnailTask;

/**
 * The trimmer's strip of video frames: once the view has a width, ThumbnailTask extracts frames
 * spread evenly over the video (one per thumbnailSize pixels) in the background and hands them to
 * returnBitmaps, which draws them side by side.
 */
public class TimeLineView extends View {

    public Uri videoUri;
    /**
     * Height and width of one frame, in pixels.
     */
    public int thumbnailSize;
    public LongSparseArray<Bitmap> bitmapList;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnailSize = Math.round(40f * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the video whose frames are shown; the frames are extracted again.
     */
    public void setVideo(Uri uri) {
        videoUri = uri;
        if (getWidth() > 0) loadFrames(getWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(thumbnailSize, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && w > 0) loadFrames(w);
    }

    private void loadFrames(int width) {
        if (videoUri == null) return;
        final ThumbnailTask task = new ThumbnailTask(this, width);
        AppExecutors.backgroundExecutor.execute(task::execute);
    }

    /**
     * Shows the extracted frames, keyed by their index along the strip.
     */
    public void returnBitmaps(LongSparseArray<Bitmap> thumbnails) {
        bitmapList = thumbnails;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmapList == null) return;
        int x = 0;
        for (int i = 0; i < bitmapList.size(); i++) {
            Bitmap bitmap = bitmapList.get(i);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, x, 0, null);
                x += bitmap.getWidth();
            }
        }
    }
}
