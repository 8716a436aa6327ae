/*
 * Acts both as a transcoder and as a model-loader builder, both built around one Resources
 * instance. transcode wraps a non-null resource in a BitmapDrawableHolder with those Resources,
 * and build creates a ResourceLoader whose inner loader is chosen by type.
 */
package app.bitmap;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

import drawable.BitmapDrawableHolder;

import glide.options.Options;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UnitModelLoader;
import loader.ModelLoaderBuilder;
import com.bumptech.glide.load.model.ResourceLoader;

import com.bumptech.glide.load.engine.Resource;

public final class ResourceFactory implements Transcoder, ModelLoaderBuilder {
    public final Resources resources;
    public final int type;

    public ResourceFactory(Resources resources, int type) {
        this.type = type;
        this.resources = resources;
    }

    @Override  // app.bitmap.Transcoder
    public Resource transcode(Resource resource, Options options) {
        // A null input yields null rather than an empty holder.
        return resource == null ? null : new BitmapDrawableHolder(this.resources, resource);
    }

    @Override  // loader.ModelLoaderBuilder
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Type 1 resolves Uris to AssetFileDescriptors, type 2 to InputStreams, and any other type
        // uses the unit loader.
        switch (this.type) {
            case 1: {
                return new ResourceLoader(this.resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
            }
            case 2: {
                return new ResourceLoader(this.resources, multiFactory.build(Uri.class, InputStream.class));
            }
            default: {
                return new ResourceLoader(this.resources, UnitModelLoader.getInstance());
            }
        }
    }
}
