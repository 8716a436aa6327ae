package target;

/**
 * Marks the object a bitmap cache is bound to when it serves a single load target.
 */
public interface TargetHandle {
}
