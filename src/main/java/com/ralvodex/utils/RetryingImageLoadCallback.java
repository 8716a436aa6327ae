/*
 * Picasso callback that retries a failed load and hides the progress bar on success. The retry
 * requests the same url again, using the stored placeholder and error images.
 */
package com.ralvodex.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class RetryingImageLoadCallback implements com.squareup.picasso.Callback {
    public ImageView imageView;
    public int placeholderResId;
    public int errorResId;
    public ProgressBar progressBar;
    /**
     * All fields are public and must be set before Picasso calls back, because onError reads url,
     * imageView and both resource ids.
     */
    public java.lang.String url;

    // On failure, loads the url again into the image view
    @Override
    public void onError(java.lang.Exception exc) {
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(url);
        request.noFade();
        request.placeholder(placeholderResId);
        request.error(errorResId);
        request.into(imageView, new com.huawei.location.c(this, 26));
    }
    @Override
    public void onSuccess() {
        // progressBar may be null, in which case success changes nothing.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

    }
}
