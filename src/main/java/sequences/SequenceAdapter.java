package sequences;

/**
 * A library helper R8 merged into one class whose kind picks its role. RxPreconditions keeps one
 * instance (kind 7) as a shared constant; no code calls into it, so only the kind is kept.
 */
public final class SequenceAdapter {

    public final int kind;

    public SequenceAdapter(int kind) {
        this.kind = kind;
    }
}
