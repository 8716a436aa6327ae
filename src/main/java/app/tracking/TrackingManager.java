package app.tracking;

/**
 * A tracking call site kept from the original code. The call carries no data (R8 removed its
 * arguments), so there is nothing to record: it does nothing.
 */
public final class TrackingManager {

    private TrackingManager() {
    }

    public static void track() {
    }
}
