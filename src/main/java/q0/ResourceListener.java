package q0;

import com.bumptech.glide.load.Key;

/**
 * Told when an image resource in use is released by its last user.
 */
public interface ResourceListener {
    void onReleased(Key key, EngineResource resource);
}
