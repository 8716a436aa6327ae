package streams;

/**
 * String concatenation helper that R8 split out of its callers ("outlined").
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * prefix + value: (-2, "Invalid repeatCount: ") gives "Invalid repeatCount: -2".
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
