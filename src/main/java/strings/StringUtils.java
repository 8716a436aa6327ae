package strings;

/**
 * String-building helper that R8 split out of its callers ("outlined").
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * builder + value + suffix: ("model_", "_rule", 3) gives "model_3_rule".
     */
    public static String build(StringBuilder builder, String suffix, Object value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
