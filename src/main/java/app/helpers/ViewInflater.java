package app.helpers;

/**
 * Log-message builder that R8 split out of its callers ("outlined").
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /**
     * Returns prefix + json, e.g. ("loaddata onSuccess-", {"status":0}, ...) gives
     * "loaddata onSuccess-{"status":0}". The caller logs it under tag; key and label are the
     * labels of the original call and take no part in the text.
     */
    public static String formatLog(String prefix, Object json, String tag, String key, String label) {
        return prefix + json;
    }
}
