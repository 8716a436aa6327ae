package tasks

import app.holder2.MultiHolder
import org.reactivestreams.Subscription

/** Requests n more items from the upstream subscription the holder keeps in f1. */
class RequestTask(private val holder: MultiHolder, private val n: Long) : Runnable {
    override fun run() {
        (holder.f1 as Subscription).request(n)
    }
}
