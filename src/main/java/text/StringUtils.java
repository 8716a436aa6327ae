package text;

/**
 * String-building helper that R8 split out of its callers ("outlined").
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * builder + value + suffix: (5, " MB)", "(Max ") gives "(Max 5 MB)".
     */
    public static String appendSuffix(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
