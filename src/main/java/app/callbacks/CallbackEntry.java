package app.callbacks;

/**
 * A callback registered with the main-thread handler, counted by how many posted messages still
 * refer to it.
 */
public final class CallbackEntry {
    public int refCount;
}
