package subscribers

import io.reactivex.rxjava3.core.Scheduler

/**
 * A subscriber that runs on a worker of a scheduler. runThread is the thread it runs on; when
 * scheduleRequests is set, requests made from any other thread are handed to the worker.
 */
open class ThreadedSubscriber(@JvmField val worker: Scheduler.Worker, @JvmField val scheduleRequests: Boolean) {
    @JvmField
    var runThread: Thread? = null
}
