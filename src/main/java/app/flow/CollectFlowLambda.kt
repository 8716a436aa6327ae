package app.flow

import kotlinx.coroutines.channels.ReceiveChannel as StateSource
import app.coroutines.produce
import app.collect.ScopedCollector
import app.collect.SuspendSignal
import kotlinx.coroutines.CoroutineScope as FlowScope
import app.status.LoadStatus
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/**
 * Runs one selection per pass over a value producer built from viewModel and a signal producer.
 */
class CollectFlowLambda(
    private val viewModel: ViewModelHost,
) : suspend (FlowScope, ValueCollector) -> Unit {
    override suspend operator fun invoke(scope: FlowScope, uiState: ValueCollector) {
        val request: StateSource<Any?> = scope.produce(-1, ProduceValuesLambda(viewModel, null), 1)
        // Both clauses share this; the loop compares it by identity with LoadStatus.OFFLINE.
        val state = Ref.ObjectRef<Any?>()
        val localState: StateSource<Any?> = scope.produce(0, SignalProducerLambda(2, null), 1)
        // runs until the value clause stores the end marker
        while (state.element !== LoadStatus.OFFLINE) {
            // A new collector each pass, so both clauses are registered again for every selection.
            val collector = ScopedCollector(coroutineContext)
            collector.register(request.receiveResultClause(), ValueClauseLambda(state, localState, null))
            collector.register(localState.subscribe(), SignalClauseLambda(uiState, null, state))
            // If the updater already holds a SuspendSignal, complete() runs instead of waiting.
            if (ScopedCollector.stateUpdater.get(collector) is SuspendSignal) {
                collector.complete()
            } else {
                collector.awaitSelection()
            }
        }
    }
}
