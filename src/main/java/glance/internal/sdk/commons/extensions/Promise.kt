package glance.internal.sdk.commons.extensions

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** Runs [block] now and hands its result, or the exception it threw, as a completed promise. */
fun <T> toPromise(block: () -> T): Deferred<T> = CompletableDeferred<T>().apply {
    try {
        complete(block())
    } catch (e: Exception) {
        completeExceptionally(e)
    }
}
