package app.auth

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * The Facebook login logger's worker (LoginLogger's single-thread scheduler, which the SDK keeps
 * private).
 */
object ExecutorHolder {
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
}
