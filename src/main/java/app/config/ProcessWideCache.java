/*
 * Exposes one process-wide ConcurrentHashMap through a static field.
 */
package app.config;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ProcessWideCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
