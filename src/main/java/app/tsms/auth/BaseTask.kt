package app.tsms.auth

import app.dispatch.TaskAdapter

/**
 * Base of the Huawei location-lite scan tasks: the adapter that receives the results and the
 * delay between scans.
 */
abstract class BaseTask(@JvmField val adapter: TaskAdapter) {
    @JvmField
    var delay: Long = 0L

    abstract fun start()

    abstract fun setDelay(l: Long)

    abstract fun stop()
}
