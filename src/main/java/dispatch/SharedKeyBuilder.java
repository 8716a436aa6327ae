package dispatch;

/**
 * Shared state of the image loader's helpers.
 */
public final class SharedKeyBuilder {
    /** A builder for cache keys, reused on the main thread only. */
    public static final StringBuilder builder = new StringBuilder();

    private SharedKeyBuilder() {
    }
}
