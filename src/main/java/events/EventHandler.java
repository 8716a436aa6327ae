package events;

/**
 * Receives one value pushed by a stream (in-app messaging triggers and campaign fetches).
 */
public interface EventHandler {
    void accept(Object input);
}
