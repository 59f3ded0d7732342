/*
 * Maps each preferences snapshot to one key's value, emitting defaultValue whenever that key is
 * absent.
 */
package glance.internal.sdk.datastore

import glance.sdk.datastore.PreferenceKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun <T> DataStorePreferencesStore.observe(key: PreferenceKey<T>, defaultValue: T): Flow<T> {
    return dataStoreHolder.dataStore.data.map { preferences ->
        preferences[key.key] ?: defaultValue
    }
}
