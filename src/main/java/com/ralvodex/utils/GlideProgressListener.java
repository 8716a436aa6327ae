/*
 * Hides a loading ProgressBar when a Glide image request ends, whether it failed or succeeded.
 */
package com.ralvodex.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideProgressListener implements RequestListener<Drawable> {
    public final ProgressBar progressBar;

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // progressBar may be null, in which case the listener only returns.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its normal handling, so the error drawable or
        // the loaded image is still set on the target.
        return false;
    }
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        return false;
    }
    public GlideProgressListener(final ProgressBar progressBar) {

        super();
        this.progressBar = progressBar;

    }
}
