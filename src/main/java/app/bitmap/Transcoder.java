package app.bitmap;

import glide.options.Options;

import resource.BaseProfileFragment;

/**
 * Turns one resource into another; options are passed through.
 */
public interface Transcoder {
    public BaseProfileFragment transcode(BaseProfileFragment resource, Options options);
}
