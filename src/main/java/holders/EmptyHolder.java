/*
 * Holds one eagerly created, stateless shared instance in a static field.
 */
package holders;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE;

    static {
        INSTANCE = new EmptyHolder();
    }
}
