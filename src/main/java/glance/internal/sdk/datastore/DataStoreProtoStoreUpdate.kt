/*
 * Atomically stores transform's output for the current value, returning it.
 */
package glance.internal.sdk.datastore

internal suspend fun <T> DataStoreProtoStore<T>.update(transform: suspend (T) -> T): T {
    return dataStore.updateData {
        transform(it)
    }
}
