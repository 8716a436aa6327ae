package app.coroutines

import kotlinx.coroutines.channels.ProducerScope

/**
 * The scope a producer coroutine runs in: kotlinx-coroutines' ProducerScope.
 */
typealias AnyProducerScope = ProducerScope<Any?>
