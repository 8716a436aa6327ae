/*
 * Immutable holder for a single int, fixed at construction.
 */
package bridge;

public final class IdBox {
    public final int value;

    public IdBox(int v) {
        value = v;
    }
}
