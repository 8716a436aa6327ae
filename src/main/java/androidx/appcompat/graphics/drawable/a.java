package androidx.appcompat.graphics.drawable;

/**
 * A string-building helper that R8 outlined from its callers and happened to place in this
 * package under the name "a". It has nothing to do with AppCompat drawables.
 */
public final class a {

    private a() {
    }

    /** prefix + value. */
    public static String l(String prefix, String value) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }
}
