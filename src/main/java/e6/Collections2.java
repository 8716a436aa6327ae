package e6;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Map factories of the library's registries.
 */
public final class Collections2 {

    private Collections2() {
    }

    /** A new empty map that may be used from several threads. */
    public static Map<Object, Object> newMap() {
        return new ConcurrentHashMap<>();
    }
}
