package callbacks

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Handler a producer registers with invokeOnClose while it waits in awaitClose: once the channel
 * is closed the waiting producer resumes. kind 1 is the only one used.
 */
class OnCloseHandler(
    @JvmField val continuation: CancellableContinuation<Unit>,
    @JvmField val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        continuation.resume(Unit)
    }
}
