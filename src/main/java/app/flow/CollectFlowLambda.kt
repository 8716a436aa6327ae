@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import kotlinx.coroutines.channels.ReceiveChannel as StateSource
import app.coroutines.produce
import app.reflect.HiddenMember
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.flow.Flow as ViewModelHost
import kotlinx.coroutines.flow.FlowCollector as ValueCollector
import kotlinx.coroutines.flow.fixedPeriodTicker
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.selects.SelectImplementation as ScopedCollector
import kotlinx.coroutines.CoroutineScope as FlowScope
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * Runs one selection per pass over a value producer built from viewModel and a signal producer.
 */
class CollectFlowLambda(
    private val viewModel: ViewModelHost<Any?>,
) : suspend (FlowScope, ValueCollector<Any?>) -> Unit {
    override suspend operator fun invoke(scope: FlowScope, uiState: ValueCollector<Any?>) {
        val request: StateSource<Any?> = scope.produce(-1) { viewModel.collect { value -> send(value ?: NULL) } }
        // Both clauses share this; the loop compares it by identity with DONE.
        val state = Ref.ObjectRef<Any?>()
        val localState: StateSource<Any?> = scope.fixedPeriodTicker(2)
        // runs until the value clause stores the end marker
        while (state.element !== DONE) {
            // A new collector each pass, so both clauses are registered again for every selection.
            val collector = ScopedCollector<Unit>(coroutineContext)
            with(collector) {
                request.onReceiveCatching { result ->
                    result.onSuccess { state.element = it }.onFailure {
                        it?.let { throw it }
                        localState.cancel(ChildCancelledException())
                        state.element = DONE
                    }
                }
                localState.onReceive {
                    val value = state.element ?: return@onReceive
                    state.element = null
                    uiState.emit(NULL.unbox(value))
                }
            }
            // If the updater already holds a SuspendSignal, complete() runs instead of waiting.
            if (HiddenMember.get(ScopedCollector::class.java, "state\$volatile", collector) is ScopedCollector<*>.ClauseData) {
                suspendCoroutineUninterceptedOrReturn<Unit> { HiddenMember.call(ScopedCollector::class.java, "complete", collector, it) }
            } else {
                suspendCoroutineUninterceptedOrReturn<Unit> { HiddenMember.call(ScopedCollector::class.java, "doSelectSuspend", collector, it) }
            }
        }
    }
}
