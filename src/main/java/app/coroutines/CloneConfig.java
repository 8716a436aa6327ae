package app.coroutines;

/**
 * The properties a generated copy is made with.
 */
public final class CloneConfig {
}
