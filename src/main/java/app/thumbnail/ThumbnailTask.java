/*
 * Samples evenly spaced frames from the timeline view's video, scales each to a square thumbnail,
 * and posts the index-to-bitmap map back to the UI thread. The frame count is chosen so the
 * thumbnails fill the given total width.
 */
package app.thumbnail;

import app.connectivity.ErrorRunnable;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.LongSparseArray;

import background.BackgroundTask;
import background.UiThread;

import com.ralvodex.videotrimmer.view.TimeLineView;

public final class ThumbnailTask extends BackgroundTask {
    public final TimeLineView timeLineView;
    public final int totalWidth;

    @Override
    public final void execute() {
        TimeLineView timeLineView = this.timeLineView;
        try {
            LongSparseArray longSparseArray = new LongSparseArray();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(timeLineView.getContext(), timeLineView.videoUri);
            // The duration is in milliseconds; converted to microseconds
            long durationUs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            int thumbSize = timeLineView.thumbnailSize;
            // Example: width 1000 and size 120 give ceil(8.33) = 9 frames; a 9000 ms video then
            // gives a 1,000,000 µs interval, so frame i is taken at i seconds. A zero width gives
            // zero frames and the division throws.
            int frameCount = (int) Math.ceil((float) this.totalWidth / thumbSize);
            long interval = durationUs / frameCount;
            for (int i = 0; i < frameCount; i++) {
                long frameIndex = i;
                // The nearest sync frame to the requested time.
                Bitmap frameAtTime = retriever.getFrameAtTime(frameIndex * interval, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                try {
                    // If scaling fails, as with a null frame, the unscaled result is stored under
                    // its index.
                    frameAtTime = Bitmap.createScaledBitmap(frameAtTime, thumbSize, thumbSize, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                longSparseArray.put(frameIndex, frameAtTime);
            }
            retriever.release();
            // The map is handed over through an ErrorRunnable posted to UiThread.handler with no
            // delay.
            UiThread.handler.postDelayed(new ErrorRunnable(14, timeLineView, longSparseArray), 0L);
        } catch (Throwable th) {
            // Any failure, including a duration that does not parse, goes to the default
            // uncaught-exception handler instead of leaving execute.
            Thread currentThread = Thread.currentThread();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(currentThread, th);
        }
    }

    public ThumbnailTask(TimeLineView timeLineView, int totalWidth) {
        super();
        this.timeLineView = timeLineView;
        this.totalWidth = totalWidth;
    }
}
