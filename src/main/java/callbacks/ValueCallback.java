package callbacks;

/**
 * A one-argument callback: call receives the value (ListenerDispatcher passes the loaded gallery
 * items or the load failure).
 */
public interface ValueCallback {
    void call(Object value);
}
