package e6;

/**
 * Collects the code a generator produces.
 */
public interface CodeAccumulator {
}
