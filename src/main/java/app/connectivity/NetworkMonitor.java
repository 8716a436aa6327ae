package app.connectivity;

/**
 * Watches the framework's connectivity broadcasts while registered.
 */
public interface NetworkMonitor {
    /** Returns whether watching could start. */
    boolean register();

    void unregister();
}
