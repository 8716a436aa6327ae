package app.image;

import app.callback.LoadCallback;
import app.target.ImageTarget;

/**
 * One image load on its way to a target: the display options, the target, the loader
 * configuration and the listener told of the result.
 */
public final class PendingImageLoad {
    public ImageDisplayOptions displayOptions;
    public ImageTarget target;
    public ImageLoaderConfig displayContext;
    public LoadCallback callback;
}
