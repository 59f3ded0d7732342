/*
 * Returns one key's value from the current snapshot, or defaultValue when unset.
 */
package glance.internal.sdk.datastore

import glance.sdk.datastore.PreferenceKey
import kotlinx.coroutines.flow.first

internal suspend fun <T> DataStorePreferencesStore.read(key: PreferenceKey<T>, defaultValue: T): T {
    return dataStoreHolder.dataStore.data.first()[key.key] ?: defaultValue
}
