package glance.internal.sdk.commons.util

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CoroutineDispatcherManager(val dispatcher: CoroutineDispatcher) {

    // Runs the block in place when already on the dispatcher, otherwise switches to it.
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun <R> withDispatcher(block: suspend () -> R): R {
        // Needs an exact dispatcher match; any other dispatcher, or none, goes through
        // withContext.
        return if (coroutineContext[CoroutineDispatcher] == dispatcher) {
            block()
        } else {
            withContext(dispatcher) { block() }
        }
    }
}
