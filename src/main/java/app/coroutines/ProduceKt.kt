/*
 * Starts producer coroutines that write into a fresh channel, and lets a producer suspend until
 * its scope closes and then run a cleanup block. produce builds the context and channel and starts
 * the coroutine at once, with the coroutine as the block's receiver. awaitClose2 must run inside
 * that coroutine, where it hands its continuation to a close handler on the scope.
 */
package app.coroutines

import callbacks.OnCloseHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import coroutinecore.CoroutineContexts
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitClose2(scope: AnyProducerScope, block: () -> Unit) {
    // Only the producer coroutine whose context holds this same scope under Job may
    // call this; any other caller fails at once.
    if (coroutineContext[Job] !== scope) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        // The call stays suspended until the continuation given to the close handler is resumed,
        // or until the coroutine is cancelled.
        suspendCancellableCoroutine<Unit> {
            scope as ProducerCoroutine
            scope.invokeOnClose(OnCloseHandler(it, 1))
        }
    } finally {
        // block runs in every case: after a normal resume, after cancellation, and after an
        // exception.
        block()
    }
}

fun CoroutineScope.produce(
    capacity: Int = 0,
    block: suspend ProducerCoroutine.() -> Unit
): ProducerCoroutine =
    CoroutineContexts.combine(this, EmptyCoroutineContext).let { newContext ->
        val channel = Channel<Any?>(capacity, BufferOverflow.SUSPEND)
        ProducerCoroutine(newContext, channel).also { coroutine ->
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block)

        }
    }
