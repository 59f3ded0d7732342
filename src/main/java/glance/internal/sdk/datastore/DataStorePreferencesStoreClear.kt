/*
 * Removes every stored preference through a single DataStore edit transaction.
 */
package glance.internal.sdk.datastore

import androidx.datastore.preferences.core.edit

internal suspend fun DataStorePreferencesStore.clear() {
    dataStoreHolder.dataStore.edit { it.clear() }
}
