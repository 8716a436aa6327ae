package bytes;

/**
 * String concatenation helper that R8 split out of its callers ("outlined").
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * prefix + value: (-1, "Invalid initial window size: ") gives "Invalid initial window size: -1".
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
