package bridge;

/**
 * Creates a {@link ResultSink} for the given code.
 */
public interface SinkFactory {
    /**
     * Returns a sink for an int code chosen by the caller.
     */
    ResultSink create(int typeCode);
}
