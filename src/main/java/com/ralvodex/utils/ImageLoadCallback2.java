package com.ralvodex.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class ImageLoadCallback2 implements P5.f_2 {
    public java.lang.Object imageView;
    public int width;
    public int height;
    public java.lang.Object progressBar;
    public java.lang.String url;

    // On failure, loads the url again into the image view
    @Override
    public void e(java.lang.Exception exc) {
        P5.A_2 request = P5.v_2.c().d(url);
        request.c = true;
        request.f(width);
        request.b(height);
        request.d((ImageView) imageView, new com.huawei.location.c(this, 26));
    }
    @Override
    public void onSuccess() {
        // The spinner is optional. It is only hidden when a progress bar was set.
        if (progressBar != null)
            ((ProgressBar) progressBar).setVisibility(View.GONE);

    }
}
