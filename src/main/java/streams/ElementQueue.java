package streams;

/**
 * A queue of the bundled RxJava code (its SimpleQueue): non-null elements in, oldest out; poll
 * gives null when empty.
 */
public interface ElementQueue {
    boolean offer(Object value);

    Object poll();

    boolean isEmpty();

    void clear();
}
