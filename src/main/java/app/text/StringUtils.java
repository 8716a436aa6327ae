package app.text;

/**
 * String-building helpers that R8 split out of their callers ("outlined").
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Appends the second unit to the text of the first: (2, "h", "1d ") gives "1d 2h".
     */
    public static String joinTimeParts(long value, String unit, StringBuilder builder) {
        builder.append(value);
        builder.append(unit);
        return builder.toString();
    }

    /**
     * builder + value + suffix, e.g. ("...at index ", 5, '.') gives "...at index 5.".
     */
    public static String buildWithIntAndChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * A builder holding first + second + third, for the caller to continue.
     */
    public static StringBuilder concat(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /**
     * A builder holding prefix + separator, for the caller to continue.
     */
    public static StringBuilder joinPath(String prefix, String separator) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(separator);
        return builder;
    }

    /**
     * first + second + third, e.g. ("IMG_", "20240101_120000", "_").
     */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
