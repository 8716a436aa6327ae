package app.policy;

/**
 * How a loaded bitmap is put on its target; kind 0 sets it as it is, with no animation.
 */
public final class MemoryPolicy {
    public final int kind;

    public MemoryPolicy(int kind) {
        this.kind = kind;
    }
}
