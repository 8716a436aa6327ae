/*
 * Keeps two options, multiple selection and videos, which the fluent setters fill and
 * getCallingIntent copies into the gallery screen's extras. Apart from that, getGalleryAsync runs
 * MediaStore queries on a new thread, images first and then videos when enabled, gathers both into
 * one list, sorts it and hands it to the main thread. Delivery goes through ListenerDispatcher,
 * given this helper and a code, 0 with the list and 1 with an error. onItemsLoaded and
 * onLoadFailed forward a list or an error to the listener and drop it when no listener is set.
 */
package com.ralvodex.models;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.ralvodex.mzadyemen.activities.MediaGalleryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the intent that opens the in-app gallery, and loads the device's media for it. The picked
 * media come back in the "result_gallery_media_list" extra of the result.
 */
public class GalleryHelper {
    /**
     * Extra keys for the two options; the gallery screen has to read them under these same names.
     */
    public static final String EXTRA_MULTISELECTION = "multiselection";
    public static final String EXTRA_SHOW_VIDEOS = "show_videos";

    /** Receives the media list, or the failure, of getGalleryAsync on the main thread. */
    public interface LoadListener {
        void onGalleryLoaded(List<GalleryMedia> media);

        void onGalleryFailed(Throwable error);
    }

    /**
     * Public and mutable; the setters return this for chaining, as in new
     * GalleryHelper().setMultiselection(true).setShowVideos(false).getCallingIntent(ctx).
     */
    public boolean multiselection;
    public boolean showVideos;

    public Context context;
    public LoadListener listener;

    /**
     * Leaves context and listener null. That is enough for getCallingIntent, which takes its own
     * context, but getGalleryAsync then throws inside the worker's try, and the failure goes to
     * onLoadFailed, which does nothing without a listener.
     */
    public GalleryHelper() {
    }

    public GalleryHelper(Context context, LoadListener listener) {
        // The application context keeps the worker thread from holding an Activity; a null context
        // argument throws here.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public GalleryHelper setMultiselection(boolean multiselection) {
        this.multiselection = multiselection;
        return this;
    }

    public GalleryHelper setShowVideos(boolean showVideos) {
        this.showVideos = showVideos;
        return this;
    }

    public Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, MediaGalleryActivity.class);
        intent.putExtra(EXTRA_MULTISELECTION, multiselection);
        intent.putExtra(EXTRA_SHOW_VIDEOS, showVideos);
        return intent;
    }

    /**
     * Reads the images (and videos when showVideos is set) of the bucket named by key, or of every
     * bucket when key is null, on a background thread. The result reaches the listener through
     * ListenerDispatcher on the main thread, newest first.
     */
    public void getGalleryAsync(final String key) {
        // Bound to the main looper, not the caller's, so results reach the main thread whichever
        // thread calls getGalleryAsync.
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts its own thread and nothing cancels it, so two calls can finish, and be
        // delivered, in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<GalleryMedia> media = new ArrayList<>();
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, key, false, media);
                    if (showVideos) {
                        query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, key, true, media);
                    }
                    // Sorting after both queries merges images and videos into one order rather
                    // than all images followed by all videos.
                    Collections.sort(media);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            new ListenerDispatcher(GalleryHelper.this, 0).call(media);
                        }
                    });
                } catch (final Throwable error) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            new ListenerDispatcher(GalleryHelper.this, 1).call(error);
                        }
                    });
                }
            }
        }).start();
    }

    private void query(Uri collection, String bucket, boolean video, List<GalleryMedia> out) {
        ContentResolver resolver = context.getContentResolver();
        // The projection order fixes the column indexes read below: 0 id, 1 MIME type, 2 date
        // added, and 3 duration for videos only.
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.DATE_ADDED};
        // A null bucket gives a null selection and null args, which means no filter, so rows come
        // from every bucket; a bucket of "Camera" binds "Camera" to the placeholder instead.
        String selection = bucket != null ? MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + "=?" : null;
        String[] args = bucket != null ? new String[]{bucket} : null;
        // No sort order is asked of the provider; the order comes from the sort in
        // getGalleryAsync.
        Cursor cursor = resolver.query(collection, projection, selection, args, null);
        // A null cursor adds nothing and is not reported as a failure.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String mimeType = cursor.getString(1);
                // DATE_ADDED is in seconds; multiplying by 1000 gives milliseconds, so 1,000
                // becomes 1,000,000.
                long dateTaken = cursor.getLong(2) * 1000L;
                // Images have no duration column in the projection, so they get 0.
                long duration = video ? cursor.getLong(3) : 0L;
                // Appends the row id to the collection URI, giving the content URI of that single
                // item, for example the collection URI followed by "/42".
                Uri uri = ContentUris.withAppendedId(collection, id);
                // A null MIME type becomes an empty string, so readers of GalleryMedia need no
                // null check.
                out.add(GalleryMedia.create(id, uri.toString(), mimeType == null ? "" : mimeType, dateTaken, duration));
            }
        } finally {
            // Runs even when reading a row throws, so the cursor is closed on both paths.
            cursor.close();
        }
    }

    /**
     * Takes a raw List and passes it on unchanged; with no listener the result is dropped.
     */
    public static void onItemsLoaded(GalleryHelper helper, List media) {
        if (helper.listener != null) {
            helper.listener.onGalleryLoaded(media);
        }
    }

    /**
     * As with onItemsLoaded, a missing listener means the error is silently dropped.
     */
    public static void onLoadFailed(GalleryHelper helper, Throwable error) {
        if (helper.listener != null) {
            helper.listener.onGalleryFailed(error);
        }
    }
}
