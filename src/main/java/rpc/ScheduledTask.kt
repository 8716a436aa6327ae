package rpc

/**
 * A task handed to gRPC's SynchronizationContext, which takes plain Runnables.
 */
typealias ScheduledTask = Runnable
