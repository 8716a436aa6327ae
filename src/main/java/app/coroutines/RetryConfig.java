package app.coroutines;

/**
 * The scope retries run in.
 */
public final class RetryConfig {
}
