package glance.internal.sdk.datastore

// Replaces the stored value regardless of its current content.
internal suspend fun <T> DataStoreProtoStore<T>.write(data: T) {
    // Going through updateData orders this write with concurrent update calls.
    dataStore.updateData {
        data
    }
}
