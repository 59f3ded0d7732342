/*
 * Reports whether the key has any stored value in the latest preferences snapshot.
 */
package glance.internal.sdk.datastore

import glance.sdk.datastore.PreferenceKey
import kotlinx.coroutines.flow.first

internal suspend fun DataStorePreferencesStore.contains(key: PreferenceKey<*>): Boolean {
    return dataStoreHolder.dataStore.data.first().contains(key = key.key)
}
