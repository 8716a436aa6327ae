package providers;

/**
 * Supplies a value when asked; the implementer decides how it is built.
 */
public interface ValueProvider {
    Object provide();
}
