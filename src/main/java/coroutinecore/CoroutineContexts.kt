package coroutinecore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.CoroutineContext

/**
 * Context building for coroutines started from a scope (kotlinx-coroutines' newCoroutineContext).
 */
object CoroutineContexts {
    /** The scope's context plus the added one, with the debug id and default dispatcher added. */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun combine(scope: CoroutineScope, context: CoroutineContext): CoroutineContext =
        scope.newCoroutineContext(context)
}
