/*
 * Single shared instance holding an initially empty AtomicReference whose value can be swapped
 * atomically between threads.
 */
package holders;

import java.util.concurrent.atomic.AtomicReference;

public final class Instance {
    public static final Instance INSTANCE = new Instance();

    public final AtomicReference reference = new AtomicReference();

}
