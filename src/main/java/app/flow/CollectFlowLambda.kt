/*
 * Re-emits an upstream flow to a collector at a fixed sampling period. A producer coroutine copies
 * upstream values into a channel, and a ticker channel fires every period. A select loop either
 * stores the newest value or, on a tick, emits the stored value and clears it. When the upstream
 * completes, the ticker stops and the loop ends; an upstream failure is rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import kotlinx.coroutines.channels.ReceiveChannel
import app.coroutines.produce
import app.reflect.HiddenMember
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.fixedPeriodTicker
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.selects.SelectImplementation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

class CollectFlowLambda(
    private val viewModel: Flow<Any?>,
) : suspend (CoroutineScope, FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, uiState: FlowCollector<Any?>) {
        // Nulls are boxed as NULL so that a null in the shared state means nothing is pending; the
        // tick clause unboxes them back to null.
        val request: ReceiveChannel<Any?> = scope.produce(-1) { viewModel.collect { value -> send(value ?: NULL) } }
        // Both clauses share this; the loop compares it by identity with DONE.
        val state = Ref.ObjectRef<Any?>()
        val localState: ReceiveChannel<Any?> = scope.fixedPeriodTicker(2)
        // runs until the value clause stores the end marker
        while (state.element !== DONE) {
            val collector = SelectImplementation<Unit>(coroutineContext)
            with(collector) {
                request.onReceiveCatching { result ->
                    result.onSuccess { state.element = it }.onFailure {
                        // A non-null cause is an upstream failure and escapes invoke, while a null
                        // cause is a normal close.
                        it?.let { throw it }
                        localState.cancel(ChildCancelledException())
                        // A value that was stored but not yet emitted by a tick is overwritten
                        // here and is never emitted.
                        state.element = DONE
                    }
                }
                localState.onReceive {
                    // Only the newest value in each period is emitted: if 1, 2 and 3 arrive
                    // between two ticks, only 3 goes out, and a tick with nothing stored emits
                    // nothing.
                    val value = state.element ?: return@onReceive
                    state.element = null
                    uiState.emit(NULL.unbox(value))
                }
            }
            // If the select's internal state already holds clause data, the select is finished
            // through complete; otherwise it suspends through doSelectSuspend until a clause
            // fires.
            if (HiddenMember.get(SelectImplementation::class.java, "state\$volatile", collector) is SelectImplementation<*>.ClauseData) {
                suspendCoroutineUninterceptedOrReturn<Unit> { HiddenMember.call(SelectImplementation::class.java, "complete", collector, it) }
            } else {
                suspendCoroutineUninterceptedOrReturn<Unit> { HiddenMember.call(SelectImplementation::class.java, "doSelectSuspend", collector, it) }
            }
        }
    }
}
