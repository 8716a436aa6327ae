package logging;

/**
 * Log-message builder that R8 split out of its callers ("outlined").
 */
public final class LogMessage {

    private LogMessage() {
    }

    /**
     * Returns prefix + value: (1, "", ...) gives "1". The caller logs it under tag; key and label
     * are the labels of the original call and take no part in the text.
     */
    public static String format(Object value, String prefix, String tag, String key, String label) {
        return prefix + value;
    }
}
