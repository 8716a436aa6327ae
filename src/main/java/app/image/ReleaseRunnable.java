/*
 * Runnable that finishes a PendingImageLoad in one of two modes. The three-argument constructor
 * sets mode 0: run shows the display options' drawable on the target if its id is non-zero, clears
 * the target and calls onFailed. The one-argument constructor sets mode 1, which only clears the
 * target.
 */
package app.image;

import android.content.res.Resources;

import app.callback.LoadCallback;
import app.target.ImageTarget;

public final class ReleaseRunnable implements Runnable {

    public final int mode;
    public final PendingImageLoad request; //Lapp/image/PendingImageLoad;

    public ReleaseRunnable(PendingImageLoad request) {
        this.mode = 1;
        this.request = request;
    }

    public ReleaseRunnable(PendingImageLoad request, int n, Throwable t) {
        this.mode = 0;
        this.request = request;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                PendingImageLoad request = this.request;
                ImageDisplayOptions decodeConfig = request.displayOptions;
                ImageTarget target = request.target;
                Resources resources;
                int drawableId = decodeConfig.drawableId;
                // Id 0 skips setting any drawable, but the target is still cleared and the
                // callback still told of the failure.
                if(drawableId != 0) {
                    resources = request.displayContext.resources;
                    boolean noDrawable = true;
                    if(drawableId != 0) {
                        noDrawable = false;
                    }
                    if(noDrawable) {
                        drawableId = 0;
                    }
                    target.setDrawable(resources.getDrawable(drawableId));
                }
                LoadCallback callback = request.callback;
                // The target is cleared before onFailed, so the callback runs with the target
                // already cleared.
                target.clear();
                callback.onFailed();
                break;
            default:
                request = this.request;
                callback = request.callback;
                target = request.target;
                target.clear();
        }
    }
}
