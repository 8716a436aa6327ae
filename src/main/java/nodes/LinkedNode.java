package nodes;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A node of the bundled linked queue (RxJava's MpscLinkedQueue node): the element and, as the
 * atomic reference, the next node.
 */
public final class LinkedNode extends AtomicReference<LinkedNode> {
    private static final long serialVersionUID = 2404266111789071508L;
    public Object value;
}
