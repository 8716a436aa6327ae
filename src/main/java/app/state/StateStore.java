package app.state;

/**
 * A piece of the image loader's setup kept in its configuration.
 */
public interface StateStore {
}
