package imaging;

/**
 * Shared state of the image loader's helpers.
 */
public final class SharedKeyBuilder {
    /** A builder for cache keys, reused on the main thread only. */
    public static final StringBuilder SHARED_BUILDER = new StringBuilder();

    private SharedKeyBuilder() {
    }
}
