package androidx.compose.foundation.layout;

/**
 * String-building helpers that R8 outlined from their callers and happened to place in this
 * package under the name "i". They have nothing to do with Compose layout.
 */
public final class i {

    private i() {
    }

    /** A new builder that already holds text. */
    public static StringBuilder x(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    /** first + second. */
    public static String r(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** first + second + third. */
    public static String s(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /** Appends value and then the closing character to builder, and returns the text. */
    public static String l(char closing, Object value, StringBuilder builder) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
