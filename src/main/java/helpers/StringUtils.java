package helpers;

/**
 * String-building helper that R8 split out of its callers ("outlined").
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * builder + value + suffix: ("Option{key='", "k", "'}") gives "Option{key='k'}".
     */
    public static String concat(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
