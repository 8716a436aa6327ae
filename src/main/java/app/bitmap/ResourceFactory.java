package app.bitmap;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

import drawable.BitmapDrawableHolder;

import glide.options.Options;

import loader.ActivityResultHandler2;
import loader.BiddingHolder;
import loader.CategoryContainersTypeToken;
import loader.ConnectivityNotifier;
import loader.ResourceIdLoader;

import resource.BaseProfileFragment;

/**
 * type selects which loader build returns; transcode ignores type.
 */
public final class ResourceFactory implements Transcoder, ConnectivityNotifier {
    public final Resources resources;
    public final int type;

    public ResourceFactory(Resources resources, int type) {
        this.type = type;
        this.resources = resources;
    }

    @Override  // app.bitmap.Transcoder
    public BaseProfileFragment transcode(BaseProfileFragment resource, Options options) {
        // A null resource gives null instead of a wrapper.
        return resource == null ? null : new BitmapDrawableHolder(this.resources, resource);
    }

    @Override  // loader.ConnectivityNotifier
    public ActivityResultHandler2 build(BiddingHolder multiFactory) {
        // Type 1 builds over AssetFileDescriptor data and 2 over InputStream; any other type uses
        // the shared CategoryContainersTypeToken instance and never calls multiFactory.
        switch (this.type) {
            case 1: {
                ActivityResultHandler2 aResult = multiFactory.build(Uri.class, AssetFileDescriptor.class);
                return new ResourceIdLoader(this.resources, aResult);
            }
            case 2: {
                ActivityResultHandler2 aResult2 = multiFactory.build(Uri.class, InputStream.class);
                return new ResourceIdLoader(this.resources, aResult2);
            }
            default: {
                CategoryContainersTypeToken aResult3 = CategoryContainersTypeToken.INSTANCE;
                return new ResourceIdLoader(this.resources, aResult3);
            }
        }
    }
}
