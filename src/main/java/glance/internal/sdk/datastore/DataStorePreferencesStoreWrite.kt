/*
 * Stores a value under one key inside an edit transaction, replacing any earlier value.
 */
package glance.internal.sdk.datastore

import androidx.datastore.preferences.core.edit
import glance.sdk.datastore.PreferenceKey

internal suspend fun <T> DataStorePreferencesStore.write(key: PreferenceKey<T>, value: T) {
    dataStoreHolder.dataStore.edit { preferences ->
        preferences[key.key] = value
    }
}
