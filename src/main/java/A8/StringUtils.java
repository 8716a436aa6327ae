package A8;

/**
 * String building helpers that R8 split out of their callers ("outlined").
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** first + second + third. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends value and then suffix to builder, and returns the text. */
    public static String appendAndBuild(StringBuilder builder, String suffix, int value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
