package app.coroutines

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.CoroutineContext

/**
 * The coroutine a produce call starts (kotlinx-coroutines' ProducerCoroutine): it sends into its
 * channel, which it also is, and the channel is closed when the coroutine ends.
 */
@OptIn(InternalCoroutinesApi::class)
class ProducerCoroutine(
    parentContext: CoroutineContext,
    private val _channel: Channel<Any?>,
) : AbstractCoroutine<Unit>(parentContext, true, true), ProducerScope<Any?>, Channel<Any?> by _channel {

    override val channel: SendChannel<Any?>
        get() = this

    override val isActive: Boolean
        get() = super<AbstractCoroutine>.isActive

    override fun onCompleted(value: Unit) {
        _channel.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        _channel.close(cause)
    }
}
