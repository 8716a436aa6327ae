package dispatch;

/**
 * Shared state of the image loader's helpers.
 */
public final class AppLog {
    /** A builder for cache keys, reused on the main thread only. */
    public static final StringBuilder builder = new StringBuilder();

    private AppLog() {
    }
}
