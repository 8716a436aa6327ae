package logging;

/**
 * Log-message builder that R8 split out of its callers ("outlined").
 */
public final class LogFormatter {

    private LogFormatter() {
    }

    /**
     * Returns prefix + json; the caller logs it under tag. key and label are the labels of the
     * original call and take no part in the text.
     */
    public static String format(String prefix, Object json, String tag, String key, String label) {
        return prefix + json;
    }
}
