/*
 * A single-method contract for turning one resource into another under given options.
 */
package app.bitmap;

import glide.options.Options;

import com.bumptech.glide.load.engine.Resource;

public interface Transcoder {
    public Resource transcode(Resource resource, Options options);
}
