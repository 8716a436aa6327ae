package app.cache;

import com.ralvodex.utils.ImageLoadCallback;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * An interface for a cache that stores resources in a {@link File} keyed by
 * {@link Key}.
 */
public interface DiskCache {
  /**
   * Returns the file that holds the resource stored under this key.
   */
  File getFile(Key key);

  /**
   * Writing goes through the supplied callback rather than a raw stream.
   */
  void write(Key key, ImageLoadCallback writer);
}
