package tracking;

/**
 * Tracking call sites kept from the original code. The calls carry no data (R8 removed their
 * arguments: reportError is not even given the exception), so there is nothing to record: each
 * does nothing, and the callers' own error handling is unchanged.
 */
public final class TrackingManager {

    private TrackingManager() {
    }

    public static void initialize() {
    }

    public static void track() {
    }

    public static void update() {
    }

    public static void reportError() {
    }
}
