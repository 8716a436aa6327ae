package logging;

/**
 * Log-message builder that R8 split out of its callers ("outlined").
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /**
     * Returns prefix + json; the caller logs it under tag. key and label are the labels of the
     * original call and take no part in the text.
     */
    public static String buildLogMessage(String prefix, Object json, String tag, String key, String label) {
        return prefix + json;
    }
}
