package app.cache;

import com.ralvodex.utils.ImageLoadCallback;

import glide.options.f_2;

import java.io.File;

/**
 * An interface for a cache that stores resources in a {@link File} keyed by
 * {@link f_2}.
 */
public interface DiskCache {
  /**
   * Returns the file that holds the resource stored under this key.
   */
  File getFile(f_2 key);

  /**
   * Writing goes through the supplied callback rather than a raw stream.
   */
  void write(f_2 key, ImageLoadCallback writer);
}
