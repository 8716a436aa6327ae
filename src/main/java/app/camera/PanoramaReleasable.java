package app.camera;

/**
 * Something of the panorama view that holds resources to let go of when the view is destroyed.
 */
public interface PanoramaReleasable {
    /** Lets go of what it holds; nothing by default. */
    default void clear() {
    }

    /** Drops its reference to the view; nothing by default. */
    default void release() {
    }
}
