package app.callbacks;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered callback entries; lock on registry while changing an entry's count.
 */
public final class CallbackRegistry {
    public static final Map<Object, CallbackEntry> registry = new HashMap<>();

    private CallbackRegistry() {
    }
}
