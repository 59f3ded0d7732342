package glance.internal.sdk.commons.util

/**
 * read and write both run the block against store through withDispatcher; write discards the
 * block's result.
 */
abstract class SuspendStoreAdapter<T>(val store: T, val dispatcherManager: CoroutineDispatcherManager) {

    suspend inline fun <reified R> read(crossinline block: T.() -> R): R =
        dispatcherManager.withDispatcher { block(store) }

    suspend inline fun write(crossinline block: T.() -> Any?) {
        dispatcherManager.withDispatcher { block(store) }
    }
}
