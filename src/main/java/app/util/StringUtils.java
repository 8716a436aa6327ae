package app.util;

/**
 * String concatenation helper that R8 split out of its callers ("outlined").
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * first + second + third.
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
